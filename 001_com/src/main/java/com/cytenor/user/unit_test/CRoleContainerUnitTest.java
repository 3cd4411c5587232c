/*
 * Exercises CRoleContainer by building a container with two included roles and one excluded role,
 * then printing or asserting its state after removals and membership queries. Each test method
 * calls create() for a fresh container, so no state carries over between them. Lookups use newly
 * built CRole objects with matching names rather than the instances stored in the container.
 */
package com.cytenor.user.unit_test;

import com.cytenor.user.CRole;
import com.cytenor.user.CRoleContainer;

import java.util.HashSet;
import java.util.Set;

public class CRoleContainerUnitTest{

  private Set m_setIncludeRoles = new HashSet();

  private Set m_setExcludeRoles = new HashSet();  

  public void print(CRoleContainer objContainer)
  {
      System.out.println("" + objContainer);
  }

  /**
   * Returns a container that includes "Administrator" and "User" and excludes "Supplier"; every
   * other method starts from this layout.
   */
  public CRoleContainer create()
  {
    CRoleContainer objRoleContainer;
    CRole objRole = new CRole("Administrator");
    objRoleContainer = new CRoleContainer();
    objRoleContainer.addRole(objRole);

    CRole objRole1 = new CRole("User");
    objRoleContainer.addRole(objRole1);

    CRole objRole2 = new CRole("Supplier");
    objRoleContainer.addExcludeRole(objRole2);
    
    return objRoleContainer;
  }


  public void remove()
  {
      CRoleContainer objConRole = create();
      // A new CRole named Administrator, not the stored instance, so the after-printout shows
      // whether the container matches roles by name.
      CRole objRole = new CRole("Administrator");

      System.out.println("Unit test 'Remove Include Role' - before execution");
      print(objConRole);
      
      objConRole.removeRole(objRole);

      System.out.println("Unit test 'Remove Include Role' - after execution");
      print(objConRole);
  }
  
  public void removeExclude()
  {
      CRoleContainer objConRole = create();
      // As in remove(), a fresh CRole with the excluded role's name is used for removal.
      CRole objRole = new CRole("Supplier");      

      System.out.println("Unit test 'Remove Exclude Role' - before execution");
      print(objConRole);
      
      objConRole.removeExcludeRole(objRole);

      System.out.println("Unit test 'Remove Exclude Role' - after execution");
      print(objConRole);
  }  
  
  /**
   * Checks both directions for each role: "Supplier" must be excluded and not included, and "User"
   * must be included and not excluded; any failure throws RuntimeException.
   */
  public void isInRole()
  {
      CRoleContainer objConRole = create();
      //"Supplier" role is excluded
      CRole objRole = new CRole("Supplier");
      //"User" role is included      
      CRole objRole1 = new CRole("User");      

      if(objConRole.isRoleExcluded(objRole) == false)
        throw new RuntimeException("Have a problem with Exclude Role");

      if(objConRole.isRoleIncluded(objRole1) == false)
        throw new RuntimeException("Have a problem with Include Role");

      if(objConRole.isRoleIncluded(objRole) == true)
        throw new RuntimeException("It's must be an Exclude Role");

      if(objConRole.isRoleExcluded(objRole1) == true)
        throw new RuntimeException("It's must be an Include Role");
  }  

  //Only for Test
  public static void main(String[] args)
  {
      // Only builds a container; none of the printing or checking methods run.
      CRoleContainerUnitTest objInst = new CRoleContainerUnitTest();
      objInst.create();
  }  
}
