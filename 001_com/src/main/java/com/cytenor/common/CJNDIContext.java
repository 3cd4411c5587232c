/*
 * Provides an in-memory naming context in which only bind and lookup do real work, storing and
 * fetching objects in a HashMap keyed by Name. String names are parsed as CompositeName and
 * forwarded to the Name overloads, so both forms share one set of bindings. Every other Context
 * operation just calls track, which prints a marker line, and then returns null or does nothing.
 * Environment, subcontext, listing, renaming, rebinding and unbinding calls leave the stored
 * bindings untouched.
 */
package com.cytenor.common;

import java.util.HashMap;
import java.util.Hashtable;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * A simple JNDI context.
 */
public class CJNDIContext implements Context
{

    /**
     * Keys are Name objects compared by equality, so a String and a Name with the same components
     * find the same entry.
     */
    private HashMap m_mapBindings;

    public CJNDIContext()
    {
        m_mapBindings = new HashMap();
    }
    
    /* (non-Javadoc)
     * @see javax.naming.Context#addToEnvironment(java.lang.String, java.lang.Object)
     */
    public Object addToEnvironment(String propName, Object propVal) throws NamingException
    {
        track();
        // Returns null and stores nothing, because no environment is ever kept.
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#bind(javax.naming.Name, java.lang.Object)
     */
    public void bind(Name name, Object obj) throws NamingException
    {
        // A later bind under an equal name replaces the earlier object; nothing checks for an
        // existing binding.
        m_mapBindings.put(name,obj);
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#bind(java.lang.String, java.lang.Object)
     */
    public void bind(String name, Object obj) throws NamingException
    {
        // CompositeName splits the string on '/', so 'a/b' becomes a two-component key rather than
        // a path into a subcontext.
        bind(new CompositeName(name),obj);
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#close()
     */
    public void close() throws NamingException
    {
        // Closing keeps every binding, so the context stays usable afterwards.
        track();

    }

    /* (non-Javadoc)
     * @see javax.naming.Context#composeName(javax.naming.Name, javax.naming.Name)
     */
    public Name composeName(Name name, Name prefix) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#composeName(java.lang.String, java.lang.String)
     */
    public String composeName(String name, String prefix) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#createSubcontext(javax.naming.Name)
     */
    public Context createSubcontext(Name name) throws NamingException
    {
        track();
        // No subcontext is created, so callers get null.
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#createSubcontext(java.lang.String)
     */
    public Context createSubcontext(String name) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#destroySubcontext(javax.naming.Name)
     */
    public void destroySubcontext(Name name) throws NamingException
    {
        track();

    }

    /* (non-Javadoc)
     * @see javax.naming.Context#destroySubcontext(java.lang.String)
     */
    public void destroySubcontext(String name) throws NamingException
    {
        track();

    }

    /* (non-Javadoc)
     * @see javax.naming.Context#getEnvironment()
     */
    public Hashtable getEnvironment() throws NamingException
    {
        // No environment table is kept, so this returns null.
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#getNameInNamespace()
     */
    public String getNameInNamespace() throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#getNameParser(javax.naming.Name)
     */
    public NameParser getNameParser(Name name) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#getNameParser(java.lang.String)
     */
    public NameParser getNameParser(String name) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#list(javax.naming.Name)
     */
    public NamingEnumeration list(Name name) throws NamingException
    {
        // Returns null rather than an enumeration, so callers cannot iterate the result.
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#list(java.lang.String)
     */
    public NamingEnumeration list(String name) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#listBindings(javax.naming.Name)
     */
    public NamingEnumeration listBindings(Name name) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#listBindings(java.lang.String)
     */
    public NamingEnumeration listBindings(String name) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#lookup(javax.naming.Name)
     */
    public Object lookup(Name name) throws NamingException
    {
        // A name that was never bound yields null instead of an exception.
        Object value = m_mapBindings.get(name);
        return value;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#lookup(java.lang.String)
     */
    public Object lookup(String name) throws NamingException
    {
        // Parsing a malformed string throws InvalidNameException, which is a NamingException.
        return lookup(new CompositeName(name));
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#lookupLink(javax.naming.Name)
     */
    public Object lookupLink(Name name) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#lookupLink(java.lang.String)
     */
    public Object lookupLink(String name) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#rebind(javax.naming.Name, java.lang.Object)
     */
    public void rebind(Name name, Object obj) throws NamingException
    {
        // obj is not stored, because only bind changes the map.
        track();

    }

    /* (non-Javadoc)
     * @see javax.naming.Context#rebind(java.lang.String, java.lang.Object)
     */
    public void rebind(String name, Object obj) throws NamingException
    {
        track();

    }

    /* (non-Javadoc)
     * @see javax.naming.Context#removeFromEnvironment(java.lang.String)
     */
    public Object removeFromEnvironment(String propName) throws NamingException
    {
        track();
        return null;
    }

    /* (non-Javadoc)
     * @see javax.naming.Context#rename(javax.naming.Name, javax.naming.Name)
     */
    public void rename(Name oldName, Name newName) throws NamingException
    {
        track();

    }

    /* (non-Javadoc)
     * @see javax.naming.Context#rename(java.lang.String, java.lang.String)
     */
    public void rename(String oldName, String newName) throws NamingException
    {
        track();

    }

    /* (non-Javadoc)
     * @see javax.naming.Context#unbind(javax.naming.Name)
     */
    public void unbind(Name name) throws NamingException
    {
        // The binding stays in the map, and lookup still finds it.
        track();

    }

    /* (non-Javadoc)
     * @see javax.naming.Context#unbind(java.lang.String)
     */
    public void unbind(String name) throws NamingException
    {
        track();

    }
    
    /**
     * All unsupported operations share this method, and the printed marker is the only sign that
     * one was called.
     */
    private void track()
    {
        System.out.println("xs");
    }
}
