package jp.co.velralio.dsdk.framework.panel;

/**
 * The network settings a NetworkSetupWindow shows and edits: the IP address, the user name, the
 * password and the path name of the shared folder.
 */
public class NetworkSetupData {

	private String ipAddress = "";
	private String userName = "";
	private String password = "";
	private String pathName = "";

	public String getIPAddress() {
		return ipAddress;
	}

	public void setIPAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPathName() {
		return pathName;
	}

	public void setPathName(String pathName) {
		this.pathName = pathName;
	}
}
