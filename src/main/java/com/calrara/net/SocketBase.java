/*
 * Wraps one blocking socket. connect opens it and resets the frame buffer; read loops on the
 * caller's thread, appending bytes and handing each complete frame to the response callback; write
 * sends bytes at once. connect must come first, since read and write use the streams it sets.
 */
package com.calrara.net;

import com.calrara.protocol.MessageOut;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * One TCP connection: cuts the incoming bytes into MessageOut frames for the response callback
 * and tells the SocketCallback, if set, of connect and disconnect.
 */
public class SocketBase {

	private Socket mSocket;
	private InputStream mInput;
	private OutputStream mOutput;
	private SocketCallback mSocketCallback;
	private DefaultResponseCallback mResponseCallback;
	/**
	 * Holds bytes received but not yet cut into frames, which may be several whole frames or part
	 * of one.
	 */
	private DynamicBuffer mBuffer = new DynamicBuffer(1024);

	public SocketBase(SocketCallback socketCallback, DefaultResponseCallback responseCallback) {
		this.mSocketCallback = socketCallback;
		this.mResponseCallback = responseCallback;
	}

	public void setCallback(SocketCallback socketCallback) {
		this.mSocketCallback = socketCallback;
	}

	public void connect(String ip, int port) throws IOException {
		mSocket = new Socket(ip, port);
		mInput = mSocket.getInputStream();
		mOutput = mSocket.getOutputStream();
		// Bytes left from an earlier connection are no part of this one's frames.
		mBuffer.clear();
		if (mSocketCallback != null) {
			mSocketCallback.connected();
		}
	}

	/**
	 * Blocks until the peer closes the connection. A frame is the 10-byte header followed by the
	 * body, whose length is the little-endian int in header bytes 6-9.
	 */
	public void read() throws IOException {
		InputStream input = mInput;
		byte[] buf = new byte[1024];
		int count;
		while ((count = input.read(buf)) != -1) {
			mBuffer.writeBuffer(buf, 0, count);
			// Several frames from one read are all delivered here; a partial header or body waits
			// for the next read.
			while (mBuffer.getDataCount() >= MessageOut.HEADER_LENTH) {
				byte[] data = mBuffer.getBuffer();
				// Header bytes are read from the start of the buffer. Bytes 0x2C,0x01,0,0 give 44
				// + 256 = 300, so the frame is 10 + 300 = 310 bytes.
				int bodyLength = (data[6] & 0xff) | (data[7] & 0xff) << 8 | (data[8] & 0xff) << 16
						| (data[9] & 0xff) << 24;
				int frameLength = MessageOut.HEADER_LENTH + bodyLength;
				if (mBuffer.getDataCount() < frameLength) {
					break;
				}
				byte[] frame = new byte[frameLength];
				System.arraycopy(data, 0, frame, 0, frameLength);
				mBuffer.clear(frameLength);
				mResponseCallback.response(MessageOut.createFrom(frame));
			}
		}
	}

	public void write(byte[] bytes) throws IOException {
		mOutput.write(bytes);
		mOutput.flush();
	}

	public void disconnect() {
		if (mSocket != null) {
			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Nulling the socket makes a second disconnect do nothing, and the callback fires only
			// when a socket existed.
			mSocket = null;
			if (mSocketCallback != null) {
				mSocketCallback.disconnect();
			}
		}
	}

	public boolean isConnected() {
		// Socket.isConnected stays true after close, so isClosed is needed to report a closed
		// socket as disconnected.
		return mSocket != null && mSocket.isConnected() && !mSocket.isClosed();
	}
}
