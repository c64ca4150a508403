/*
 * Bean for a user's TotalCoins node; only its amount is mapped.
 */
package app.valnetia.predictions.Model;

public class TotalBalance {

    private double amount;

    public TotalBalance() {
    }

    public double getAmount() {
        return amount;
    }
}
