package app.update.model;

import java.io.Serializable;

/** Another app that the promotion screens offer. */
public class UpdateEntry implements Serializable {
    public String package_name;
    public String title;
    public String description;
    public String icon_url;
    public int weight;
}
