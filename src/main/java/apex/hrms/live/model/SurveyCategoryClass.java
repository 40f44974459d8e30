package apex.hrms.live.model;

/**
 * One survey that can be answered: its id and the name shown in the survey list.
 */
public class SurveyCategoryClass {
    int id;
    String name;

    public SurveyCategoryClass(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
