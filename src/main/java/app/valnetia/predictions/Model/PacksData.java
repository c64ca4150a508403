/*
 * Bean for the TipsPacks node: three pairs of price and coin count, filled by the database mapper
 * through the no-argument constructor and read through getters, which MainActivity indexes as
 * packs 1 to 3.
 */
package app.valnetia.predictions.Model;

public class PacksData {

    private double budgetpack1, budgetpack2, budgetpack3;
    private int package1, package2, package3;

    public PacksData() {
    }

    public double getBudgetpack1() {
        return budgetpack1;
    }

    public double getBudgetpack2() {
        return budgetpack2;
    }

    public double getBudgetpack3() {
        return budgetpack3;
    }

    public int getPackage1() {
        return package1;
    }

    public int getPackage2() {
        return package2;
    }

    public int getPackage3() {
        return package3;
    }
}
