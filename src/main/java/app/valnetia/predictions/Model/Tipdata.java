/*
 * Bean for one child of TipsList, holding its text fields (names, date, three status values and
 * more) and a price. It is filled by the database mapper through the no-argument constructor and
 * read only through getters.
 */
package app.valnetia.predictions.Model;

public class Tipdata {

    private String oid, gamename, leaguename, dateStamp, team1_name, team2_name;
    private String status1, status2, status3, over;
    /**
     * A boxed Double, so an absent price stays null rather than 0.
     */
    private Double pricetip;

    public Tipdata() {
    }

    public String getOid() {
        return oid;
    }

    public String getGamename() {
        return gamename;
    }

    public String getLeaguename() {
        return leaguename;
    }

    public String getDateStamp() {
        return dateStamp;
    }

    public String getTeam1_name() {
        return team1_name;
    }

    public String getTeam2_name() {
        return team2_name;
    }

    public String getStatus1() {
        return status1;
    }

    public String getStatus2() {
        return status2;
    }

    public String getStatus3() {
        return status3;
    }

    public String getOver() {
        return over;
    }

    public Double getPricetip() {
        return pricetip;
    }
}
