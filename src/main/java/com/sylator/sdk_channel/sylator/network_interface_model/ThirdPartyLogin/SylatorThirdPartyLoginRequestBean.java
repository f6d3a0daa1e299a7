package com.sylator.sdk_channel.sylator.network_interface_model.ThirdPartyLogin;

/**
 * Command to submit.
 * 
 * <br><br>
 * Contains the parameters needed for the third-party login request.<br><br>
 * 
 * <b>NOTE for extended: </b><br>
 * <b>If the params changed, the ThirdPartyLoginParseNetRequestDomainBeanToDD 
 * should be update.</b>
 * 
 *
 */
public final class SylatorThirdPartyLoginRequestBean {
	
	/**
	 * Both values are required: the request parser rejects a null or empty checkSign or suffix.
	 */
	private final String checkSign;
	private final String suffix;

	/**
	 * Return SylatorThirdPartyLoginRequestBean instance with the checkSign and suffix.
	 * 
	 * @param checkSign		
	 * @param suffix
	 *          
	 */
	public SylatorThirdPartyLoginRequestBean(String checkSign,String suffix) {
		// There are no checks here; validation happens only when the bean is turned into request
		// fields.
		this.checkSign = checkSign;
		this.suffix = suffix;
	}

 
	public String getCheckSign() {
		return checkSign;
	}


	public String getSuffix() {
		return suffix;
	}


	@Override
	public String toString() {
		return "SylatorThirdPartyLoginRequestBean [checkSign=" + checkSign + ", suffix=" + suffix + "]";
	}
}
