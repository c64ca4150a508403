/*
 * Bean for a Profile_Info node, mapping only its email field.
 */
package app.valnetia.predictions.Model;

public class UsersData {

    private String email;

    public UsersData() {
    }

    public String getEmail() {
        return email;
    }
}
