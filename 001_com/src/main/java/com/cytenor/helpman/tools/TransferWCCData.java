/*
 * Copies product rows from one ODBC data source into two tables of another. Each source row gives
 * one row in wcc_products, with type fixed to 'HCE', and two rows in wcc_product_prices, one for
 * the "copper" execution and one for "CuNi90". main loads the JDBC-ODBC bridge driver, opens both
 * connections, prepares the two inserts once and rebinds them for every row. It prints a dot per
 * row, and any exception prints its stack trace and ends the run.
 */
package com.cytenor.helpman.tools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * This class implements an external tool that transfers data for WCC products
 * from the original database into the database supporting the Helpman
 * WCC module. Base product data and the prices per execution are written
 * to separate tables.
 */

public class TransferWCCData
{
    public static void main(String[] args)
    {
        try
        {
            // Loading the driver class registers it with DriverManager, so the two jdbc:odbc URLs
            // below can be resolved.
            Class.forName("sun.jdbc.odbc.JdbcOdbcDriver").newInstance();

            Connection objConnIn = DriverManager.getConnection("jdbc:odbc:wccoriginal");
            Connection objConnOut = DriverManager.getConnection("jdbc:odbc:wccnew");
            // The type column is a literal in the SQL, so only eight placeholders are bound;
            // placeholder 2 is tube_type, not type.
            PreparedStatement objBaseOut = objConnOut.prepareStatement("insert into wcc_products (id, type, tube_type, nominal_shell_diam, nominal_length, pass_count, volume_tubeside, volume_shellside, pumpdown_capacity) values (?, 'HCE', ?, ?, ?, ?, ?, ?, ?)");
            PreparedStatement objPriceOut = objConnOut.prepareStatement("insert into wcc_product_prices (id, execution, price) values (?, ?, ?)");

            Statement objStmtIn = objConnIn.createStatement();
            ResultSet objRS = objStmtIn.executeQuery("select * from Afdrukberekeninggegevens");

            while(objRS.next())
            {
                int nID = objRS.getInt("id");
                int nType = objRS.getInt("ptype");
                int nShellDiam = objRS.getInt("DNom");
                // Integer division truncates, so an LNom of 1234 is stored as 123.
                int nLength = objRS.getInt("LNom") / 10;
                int nPasses = objRS.getInt("Npass");
                double nVolt = objRS.getDouble("Volp");
                double nVols = objRS.getDouble("Volr");
                double nPumpdown = objRS.getDouble("Pdc");

                objBaseOut.setInt(1, nID);
                objBaseOut.setInt(2, nType);
                objBaseOut.setInt(3, nShellDiam);
                objBaseOut.setInt(4, nLength);
                objBaseOut.setInt(5, nPasses);
                objBaseOut.setDouble(6, nVolt);
                objBaseOut.setDouble(7, nVols);
                objBaseOut.setDouble(8, nPumpdown);
                objBaseOut.execute();

                // JDBC getDouble returns 0 for an SQL NULL, so a missing price is inserted as 0.
                double nPriceK = objRS.getDouble("Prijs KSG"), nPriceC = objRS.getDouble("Prijs CIG");

                objPriceOut.setInt(1, nID);
                objPriceOut.setString(2, "copper");
                objPriceOut.setDouble(3, nPriceK);
                objPriceOut.execute();

                // The same statement is reused for the second price row; only the execution and
                // the price differ from the first.
                objPriceOut.setInt(1, nID);
                objPriceOut.setString(2, "CuNi90");
                objPriceOut.setDouble(3, nPriceC);
                objPriceOut.execute();

                System.out.print(".");
            }

            objConnIn.close();
            objConnOut.close();

            System.out.println("\nDone.");
        }
        catch(Exception e)
        {
            // A failure on any row stops the whole transfer. Auto-commit is left at its default,
            // so rows inserted before the failure stay in the target.
            e.printStackTrace();
        }
    }

}
