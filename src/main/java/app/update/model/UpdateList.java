package app.update.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The promotion server's list of apps. */
public class UpdateList implements Serializable {
    public ArrayList<UpdateEntry> list;
}
