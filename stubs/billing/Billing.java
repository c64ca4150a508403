/* Stand-in for a billing service, which is not rebuilt here: it answers unpaid unless a test sets it to pay. */
package billing;

public class Billing {

    private static boolean paying;

    public static boolean pay(double dollars, int pack) {
        return paying;
    }

    public static void setPaying(boolean paying) {
        Billing.paying = paying;
    }
}
