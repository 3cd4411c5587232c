package com.cytenor.multilang;

/*
 * Defines interface for classes which implement keys which is a label
 * to a data stored in database table for specified locale.
 *
 */
public interface IKey {

    /**
     * Access role values that a key's getAccessRole may hold.
     */
    public static final String PUBLIC_ACCESS_ROLE = "public";
    public static final String PRIVATE_ACCESS_ROLE = "private";

    /**
     * @return unique identifier of the key.
     */
    public int getKeyID();

    /**
     * Sets unique identifier of the key.
     */
    public void setKeyID(int nKeyID);

    /**
     * @return key value, that is a concatenation of key name list,
     * i.e. "aaa|bbb|ccc" - compound key, "aaa" - simple key.
     */
    public String getKey();

    /**
     * Sets value of the key.
     */
    public void setKey(String strKey);

    /**
     * @return key access role, which identifies roles and privileges
     * required to get record (data).
     */
    public String getAccessRole();

    /**
     * sets access role of the key
     */
    public void setAccessRole(String strAccessRole);

    /**
     * @return key description.
     */
    public String getDescription();

    /**
     * sets key description
     */
    public void setDescription(String strDescription);

    /**
     * @return unique identifier of the parent key, used in sub-key
     * hierarchy.
     */
    public int getParentID();

    /**
     * Sets unique identifier of the parent key.
     */
    public void setParentID(int nParentID);

    /**
     * @return the last part of the key without any
     * parent identifiers, used in sub-key hierarchy.
     */
    public String getName();

    /**
     * @return list of atomic names associated with the key,
     * i.e. for the key "aaa|bbb", list of names is ["aaa", "bbb"].
     */
    public String[] getNameList();
}
