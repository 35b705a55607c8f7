/*
 * Parses incoming frames with a 10-byte header: message type, command and seq as 16-bit values,
 * then a 32-bit body length, all little-endian, followed by a UTF-8 body. The getResponseFromBody
 * methods turn that body into a typed object with Gson.
 */
package com.calrara.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;

public class MessageOut  {
	
	public static final int HEADER_LENTH = 10;
	public static final short MESSAGE_TYPE_RESPONSE = 1;
	public static final short MESSAGE_TYPE_PUSHMESSAGE = 2;
	
	public static MessageOut createFrom(short msgType, short command, short seq, int bodylength, String body) {
		MessageOut resp = new MessageOut();
		resp.setMsgType( msgType );
		resp.setCommand( command );
		resp.setSeq(seq);
		resp.setBodyLength( bodylength );
		resp.setBody( body );
		return resp;
	}
	
	public static MessageOut createFrom(byte[] bytes) {

		if (bytes == null || bytes.length < HEADER_LENTH) {
			throw new IllegalArgumentException("非法的字节流");
		}
		
		// Each field's bytes are reversed before ByteBuffer's default big-endian read, so the wire
		// is little-endian; e.g. bytes 01 00 give type 1.
		byte[] bMsgType = new byte[] { bytes[1], bytes[0] };
		byte[] bCommand = new byte[] { bytes[3], bytes[2] };
		byte[] bSeq = new byte[] { bytes[5], bytes[4] };
		byte[] bBodyLength = new byte[] { bytes[9], bytes[8], bytes[7], bytes[6] };
		
		int bodyLength = ByteBuffer.wrap(bBodyLength).getInt();
		

		MessageOut resp = new MessageOut();				
		resp.setMsgType( ByteBuffer.wrap(bMsgType).getShort() );
		// Command is read as a short, while MessageIn sends 32-bit command codes.
		resp.setCommand( ByteBuffer.wrap(bCommand).getShort() );
		resp.setSeq( ByteBuffer.wrap(bSeq).getShort() );
		resp.setBodyLength( bodyLength );
		
		// A body length of zero or less leaves Body null; a length beyond the received bytes
		// throws; extra trailing bytes are ignored.
		if (bodyLength > 0) {
			if (bodyLength > bytes.length - HEADER_LENTH) {
				throw new IllegalArgumentException("非法的字节流");
			}
			byte[] bBody = new byte[bodyLength];
			System.arraycopy(bytes, HEADER_LENTH, bBody, 0, bodyLength);
			String strBody;
			try {
				strBody = new String(bBody, "utf-8");
				resp.setBody(strBody);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		return resp;
	}
	
	public short getCommand() {
		return Command;
	}
	public void setCommand(short command) {
		Command = command;
	}
	public short getSeq() {
		return Seq;
	}
	public void setSeq(short seq) {
		Seq = seq;
	}

	public int getBodyLength() {
		return BodyLength;
	}
	public void setBodyLength(int bodyLength) {
		BodyLength = bodyLength;
	}
	public String getBody() {
		return Body;
	}
	public void setBody(String body) {
		Body = body;
	}

	public short getMsgType() {
		return MsgType;
	}
	public void setMsgType(short msgType) {
		MsgType = msgType;
	}
	
	/**
	 * Gson returns null for a null Body; dates parse with Constant.Time_Format.
	 */
	public <T> T getResponseFromBody(Class<T> t) {
		Gson gson = new GsonBuilder().setDateFormat(Constant.Time_Format).create(); 
		T response = gson.fromJson(Body, t);
		return response;
	}
	
	/**
	 * Same as above, for generic target types such as those a Gson TypeToken describes.
	 */
	public <T> T getResponseFromBody(Type t) {
		Gson gson = new GsonBuilder().setDateFormat(Constant.Time_Format).create(); 
		T response = gson.fromJson(Body, t);
		return response;
	}
	
	private short MsgType;
	private short Command;
	private short Seq;
	private int BodyLength;
	private String Body;
	
}
