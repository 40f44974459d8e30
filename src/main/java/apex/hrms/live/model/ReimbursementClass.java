/*
 * Immutable holder for one reimbursement row: the constructor takes the four values and the
 * getters return them unchanged.
 */
package apex.hrms.live.model;

/**
 * One reimbursement claim: category, amount, date and employee name.
 */
public class ReimbursementClass {

    /**
     * All four are kept as the strings passed in, so the amount and the date are never parsed or
     * checked here.
     */
    String Category, Amount, Reimbursemnetdate, Empname;

    public ReimbursementClass(String category, String amount, String reimbursemnetdate, String empname) {
        Category = category;
        Amount = amount;
        Reimbursemnetdate = reimbursemnetdate;
        Empname = empname;
    }

    public String getCategory() {
        return Category;
    }

    public String getAmount() {
        return Amount;
    }

    public String getReimbursemnetdate() {
        return Reimbursemnetdate;
    }

    public String getEmpname() {
        return Empname;
    }
}
