/*
 * Holds one selectable entry with int ids and counts, a name string, a selection flag, a quantity
 * and a rate kept as text; the constructor sets all ten fields and each has a getter and setter.
 */
package apex.hrms.live.model;

public class SubGiftClass {

	/**
	 * isselected starts false, but the only constructor overwrites it with its argument, so for
	 * objects built here the initialiser has no lasting effect.
	 */
	int ProjectGiftMappingDetailID;int GiftListID;int SectionID;int GiftSectionCount;int PrimeSection;String names;boolean isselected=false;int quantity;int giftid;

	/**
	 * A String, not a number, so arithmetic on it needs a parse by the caller, which can fail on
	 * non-numeric text.
	 */
	String  rate;

	public SubGiftClass(int projectGiftMappingDetailID, int giftListID, int sectionID, int giftSectionCount, int primeSection, String names, boolean isselected, int quantity, int giftid ,String rate) {
		ProjectGiftMappingDetailID = projectGiftMappingDetailID;
		GiftListID = giftListID;
		SectionID = sectionID;
		GiftSectionCount = giftSectionCount;
		PrimeSection = primeSection;
		this.names = names;
		this.isselected = isselected;
		this.quantity = quantity;
		this.giftid = giftid;
		this.rate = rate;
	}

	public String getRate() {
		return rate;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getGiftid() {
		return giftid;
	}

	public void setGiftid(int giftid) {
		this.giftid = giftid;
	}

	public int getProjectGiftMappingDetailID() {
		return ProjectGiftMappingDetailID;
	}

	public void setProjectGiftMappingDetailID(int projectGiftMappingDetailID) {
		ProjectGiftMappingDetailID = projectGiftMappingDetailID;
	}

	public int getGiftListID() {
		return GiftListID;
	}

	public void setGiftListID(int giftListID) {
		GiftListID = giftListID;
	}

	public int getSectionID() {
		return SectionID;
	}

	public void setSectionID(int sectionID) {
		SectionID = sectionID;
	}

	public int getGiftSectionCount() {
		return GiftSectionCount;
	}

	public void setGiftSectionCount(int giftSectionCount) {
		GiftSectionCount = giftSectionCount;
	}

	public int getPrimeSection() {
		return PrimeSection;
	}

	public void setPrimeSection(int primeSection) {
		PrimeSection = primeSection;
	}

	public String getNames() {
		return names;
	}

	public void setNames(String names) {
		this.names = names;
	}

	/**
	 * The boolean getter is named after the field itself; the matching setter is setIsselected.
	 */
	public boolean isselected() {
		return isselected;
	}

	public void setIsselected(boolean isselected) {
		this.isselected = isselected;
	}
}
