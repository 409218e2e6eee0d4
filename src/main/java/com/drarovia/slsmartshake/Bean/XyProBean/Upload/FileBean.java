package com.drarovia.slsmartshake.Bean.XyProBean.Upload;

//上传文件 bean
public class FileBean {
	/**
	 * ID of the device that uploaded the file (its IMEI), as in UserBean.dev_id.
	 */
	private String dev_id;

	public String getDev_id() {
		return dev_id;
	}
}
