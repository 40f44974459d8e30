/*
 * Describes a section with an int id, two strings and an optional list of SubGiftClass entries;
 * one constructor sets the list and the other leaves it out.
 */
package apex.hrms.live.model;

import java.util.ArrayList;

public class MainGiftClass {

    int mainid;

    String sectionname,remarks;

    ArrayList<SubGiftClass> cls;

    public MainGiftClass(int mainid, String sectionname, String remarks ,ArrayList<SubGiftClass> cls) {
        this.mainid = mainid;
        this.sectionname = sectionname;
        this.remarks = remarks;
        this.cls = cls;
    }

    /**
     * Returns the stored list object itself, so changes made through it show up here.
     */
    public ArrayList<SubGiftClass> getCls() {
        return cls;
    }

    public void setCls(ArrayList<SubGiftClass> cls) {
        this.cls = cls;
    }

    /**
     * This constructor does not set cls, so getCls returns null until setCls is called.
     */
    public MainGiftClass(int mainid, String sectionname,String remarks) {
        this.mainid = mainid;
        this.sectionname = sectionname;
        this.remarks=remarks;
    }

    public int getMainid() {
        return mainid;
    }

    public void setMainid(int mainid) {
        this.mainid = mainid;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
