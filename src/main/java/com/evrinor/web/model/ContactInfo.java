/*
 * Holds a contact string and its upload state. ContactDao stores the state as given on insert, and
 * markSynced later sets it to 1.
 */
package com.evrinor.web.model;

public class ContactInfo {

	private String contactContent;
	private int state;

	public String getContactContent() {
		return contactContent;
	}

	public int getState() {
		return state;
	}

	public void setContactContent(String contactContent) {
		this.contactContent = contactContent;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public String toString() {
		return "ContactInfo [contactContent=" + contactContent + ", state="
				+ state + "]";
	}
}
