/*
 * Plain holder for one download's file name, state and file type, with a toString that prints
 * every field for logging.
 */
package cn.com.i77.mobileclient.download;

public class DownloadFile {
	private String fileName;
	private int contentLength;
	private int downedLength;
	/**
	 * state and fileType are raw ints; this class attaches no meaning or range check to them.
	 */
	private int state;
	private int fileType;
	public String getFileName() {
		return fileName;
	}
	public void setState(int state) {
		this.state = state;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public int getState() {
		return state;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	public int getFileType() {
		return fileType;
	}
	@Override
	public String toString() {
		// Builds a bracketed field list such as DownloadFile [fileName=a.apk, contentLength=0,
		// ...].
		StringBuffer strBuffer = new StringBuffer();
		strBuffer.append("DownloadFile [fileName=");
		strBuffer.append(fileName);
		strBuffer.append(", contentLength=");
		strBuffer.append(contentLength);
		strBuffer.append(", downedLength=");
		strBuffer.append(downedLength);
		strBuffer.append(", state=");
		strBuffer.append(state);
		strBuffer.append(", fileType=");
		strBuffer.append(fileType);
		strBuffer.append("]");
		return strBuffer.toString();
	}
	
}
