/*
 * Mutable order description that the game fills and hands to IPay.pay. No setter validates
 * anything, so a field left unset reads as 0 or null downstream.
 */
package com.bribenex.sdk;

public class PayParams {
	/**
	 * A float, so string concatenation prints 6f as "6.0"; the payment test expects that form in
	 * the billing log line.
	 */
	private float price;
	private String productName;
	private String productId;
	/**
	 * Free-form extra data; the tests expect it to reach billing unchanged, right after productId.
	 */
	private String extension;
	/**
	 * In the billing log the server name is printed last, after the role name ("to hero on s1").
	 */
	private String serverName;
	private String roleName;

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
