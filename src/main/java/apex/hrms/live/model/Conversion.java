/*
 * Holds nine fields set by the constructor, seven strings and two ints, each read and written
 * through its own getter and setter, with dates kept as plain text rather than parsed.
 */
package apex.hrms.live.model;

public class Conversion {

	String id;
	String OpponentName;
	String Message;
	String Date;
	String OpponentMessage;
	String ReplyDate;
	int OpponentId;
	/**
	 * Stored as a String rather than a boolean, so callers compare its text; nothing here
	 * restricts which values it holds.
	 */
	String IsSelf;
	int ReplyBy;

	/**
	 * Argument order differs from field order: IsSelf comes first and OpponentMessage precedes
	 * Date, so callers must pass values in this sequence, not the order of the field list.
	 */
	public Conversion(String IsSelf,String id, String OpponentName, String Message,String OpponentMessage,String Date,String ReplyDate,int OpponentId,int ReplyBy)
	{
		this.id=id;
		this.OpponentName=OpponentName;
		this.Message=Message;
		this.Date=Date;
		this.OpponentMessage = OpponentMessage;
		this.ReplyDate = ReplyDate;
		this.OpponentId = OpponentId;
		this.IsSelf = IsSelf;
		this.ReplyBy = ReplyBy;
	}

	public String getid() {
		return id;
	}

	public void setid(String id) {
		this.id = id;
	}

	public String getOpponentName() {
		return OpponentName;
	}

	public void setOpponentName(String OpponentName) {
		this.OpponentName = OpponentName;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String Message) {
		this.Message = Message;
	}

	public String getDate() {
		return Date;
	}

	public void setDate(String Date) {
		this.Date = Date
				;
	}

	public String getOpponentMessage() {
		return OpponentMessage;
	}

	public void setOpponentMessage(String OpponentMessage) {
		this.OpponentMessage = OpponentMessage;
	}

	public String getReplyDate() { return ReplyDate; }

	public void setReplyDate(String ReplyDate) {
		this.ReplyDate = ReplyDate;
	}

	public int getOpponentId() {
		return OpponentId;
	}

	public void setOpponentId(int OpponentId) { this.OpponentId = OpponentId; }

	public int getreplyBy() {
		return ReplyBy;
	}

	public void setReplyBy(int ReplyBy) { this.ReplyBy = ReplyBy; }

	public String getIsSelf() {
		return IsSelf;
	}

	public void setIsSelf(String IsSelf) { this.IsSelf = IsSelf; }
}
