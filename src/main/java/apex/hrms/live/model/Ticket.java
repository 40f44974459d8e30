package apex.hrms.live.model;

/**
 * One help-desk ticket: the name of who raised it, its subject, date and status.
 */
public class Ticket {

    String Name, Subject, Date, Status;

    public Ticket(String name, String subject, String date, String status) {
        Name = name;
        Subject = subject;
        Date = date;
        Status = status;
    }

    public String getName() {
        return Name;
    }

    public String getSubject() {
        return Subject;
    }

    public String getDate() {
        return Date;
    }

    public String getStatus() {
        return Status;
    }
}
