/*
 * Bean for a watchedTip entry, filled by the three-argument constructor or by the mapper; viewed
 * is a string, and the tests expect "true".
 */
package app.valnetia.predictions.Model;

public class WatchedTipModel {

    private String tipid, userid, viewed;

    public WatchedTipModel() {
    }

    public WatchedTipModel(String tipid, String userid, String viewed) {
        this.tipid = tipid;
        this.userid = userid;
        this.viewed = viewed;
    }

    public String getViewed() {
        return viewed;
    }
}
