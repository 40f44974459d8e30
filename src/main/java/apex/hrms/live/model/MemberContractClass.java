/*
 * Pairs a contract id with a contract name, both strings set by the constructor and each read or
 * replaced through a getter and setter.
 */
package apex.hrms.live.model;

public class MemberContractClass {

    String ContractID;
    String ContractName;

    public MemberContractClass(String contractID, String contractName) {
        ContractID = contractID;
        ContractName = contractName;
    }

    public String getContractID() {
        return ContractID;
    }

    public void setContractID(String contractID) {
        ContractID = contractID;
    }

    public String getContractName() {
        return ContractName;
    }

    public void setContractName(String contractName) {
        ContractName = contractName;
    }
}
