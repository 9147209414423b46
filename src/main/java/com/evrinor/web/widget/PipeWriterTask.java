package com.evrinor.web.widget;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;

/**
 * Copies one input stream into a piped output stream on its own thread. Both streams are closed
 * after the write.
 */
class PipeWriterTask implements Runnable {
	final CustomWebViewLayout layout;
	PipedOutputStream pipeOut;
	InputStream pipeIn;

	public PipeWriterTask(CustomWebViewLayout _layout,PipedOutputStream _pipeOut,InputStream _pipeIn) {
		layout= _layout;
		this.pipeOut = _pipeOut;
		this.pipeIn = _pipeIn;
	}

	/**
	 * 通过管道流写入数据
	 * 
	 */
	private void writeStreamToPipe(InputStream pipeIn) {
		int size;
		// Copied chunk by chunk to the end of the stream: available() may report less than its length.
		byte[] buffer = new byte[8192];
		try {
			System.out.println("程序将在3秒后写入数据，请稍等。。。");
			while ((size = pipeIn.read(buffer)) != -1)
				pipeOut.write(buffer, 0, size);
			pipeOut.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// This runs even when the read or the write fails, so the reading end of the pipe
			// then sees end of stream.
			try {
				if (pipeOut != null)
					pipeOut.close();
				if (pipeIn != null)
					pipeIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void run() {
		writeStreamToPipe(pipeIn);
	}
}
