/*
 * Carries the borrower's basic info for one loan process. getBasicInfo reads it, and
 * updateBasicInfo sends it back whole as JSON. It holds an address, two contact lists and the
 * relationship choices offered for contacts.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

/**
 * The borrower's address and contacts in a loan process.
 */
public class BFBasicInfo extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Held apart from addr; nothing here keeps it equal to addr.getId().
     */
    private String addrId;
    private BFAddress addr;
    /**
     * The choices offered for each contact's relationship value.
     */
    private BFRelationship contactRelationshipOpts;
    /**
     * No list is created here, so both contact lists stay null until set or filled from the reply;
     * callers check before looping.
     */
    private List<BFContacts> emergencyContacts;
    private List<BFContacts> frequentContacts;

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public BFAddress getAddr() {
        return addr;
    }

    public void setAddr(BFAddress addr) {
        this.addr = addr;
    }

    public BFRelationship getContactRelationshipOpts() {
        return contactRelationshipOpts;
    }

    public void setContactRelationshipOpts(BFRelationship contactRelationshipOpts) {
        this.contactRelationshipOpts = contactRelationshipOpts;
    }

    public List<BFContacts> getEmergencyContacts() {
        return emergencyContacts;
    }

    public void setEmergencyContacts(List<BFContacts> emergencyContacts) {
        this.emergencyContacts = emergencyContacts;
    }

    public List<BFContacts> getFrequentContacts() {
        return frequentContacts;
    }

    public void setFrequentContacts(List<BFContacts> frequentContacts) {
        this.frequentContacts = frequentContacts;
    }
}
