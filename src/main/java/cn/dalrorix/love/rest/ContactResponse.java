/*
 * Response body that adds a list of contact users to the fields it inherits from RestResponse.
 */
package cn.dalrorix.love.rest;

import cn.dalrorix.love.core.ContactUser;

import java.util.List;

public class ContactResponse extends RestResponse {

	public List<ContactUser> users;

	public ContactResponse() {
		super();
	}

	public List<ContactUser> getUsers() {
		return users;
	}

	public void setUsers(List<ContactUser> users) {
		this.users = users;
	}

}
