/*
 * Builds outgoing request frames: a 12-byte header of version, sequence, command and body length,
 * followed by the body bytes. create() stamps the protocol version and the next sequence number,
 * while toBytes() computes the length and serializes; createFrom() takes every header field as
 * given.
 */
package com.calrara.protocol;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calrara.utils.DataTypeChangeUtils;

public class MessageIn {
	
	/**
	 * Shared counter, pre-incremented so the first message gets 1; as a short it wraps past 32767
	 * to -32768.
	 */
	private static short _seqNext = 0;
	public static final int HEADER_LENTH = 12;
	/**
	 * Dates inside bodies serialize with Constant.Time_Format.
	 */
	private static Gson gson = new GsonBuilder().setDateFormat(Constant.Time_Format).create();

	private MessageIn() {
		
	}
	public static MessageIn create(int command, String body) {
		MessageIn request = new MessageIn();
		request.setVersion(Constant.Version);
		request.setSeq(++_seqNext);
		request.setCommand(command);
		// Stays -1 until toBytes() computes the real length.
		request.BodyLength = -1;
		request.setBody(body);
		return request;
	}
	
	public static MessageIn create(int command, Object objToJson) {
		String body = gson.toJson(objToJson);
		MessageIn request = new MessageIn();
		request.setVersion(Constant.Version);
		request.setSeq(++_seqNext);
		request.setCommand(command);
		request.BodyLength = -1;
		request.setBody(body);
		return request;
	}
	
	public static MessageIn createFrom( short version, short seq, int command, int bodylength, String body) {
		MessageIn request = new MessageIn();
		request.setVersion( version );
		request.setSeq( seq );
		request.setCommand(command);
		request.BodyLength = bodylength;
		request.setBody(body);
		return request;
	}

	public byte[] toBytes() {
		
		byte[] bs;
		if(this.getBody() == null)	bs = new byte[0];
		else  bs = this.getBody().getBytes();
		
		// The byte count of the body in the platform default charset, not its character count,
		// goes into the header.
		this.BodyLength = bs.length;
		byte[] bsRequest = new byte[bs.length + HEADER_LENTH];
			
		// Offsets: version 0-1, seq 2-3, command 4-7, length 8-11, with byte order as
		// DataTypeChangeUtils produces it.
		System.arraycopy(DataTypeChangeUtils.shortToByteArray(this.getVersion()), 0, bsRequest, 0, 2);
		System.arraycopy(DataTypeChangeUtils.shortToByteArray(this.getSeq()), 0, bsRequest, 2, 2);
		System.arraycopy(DataTypeChangeUtils.int2byte(this.getCommand()), 0, bsRequest, 4, 4);
		System.arraycopy(DataTypeChangeUtils.int2byte(this.BodyLength), 0, bsRequest, 8, 4);
		
		System.arraycopy(bs, 0, bsRequest, HEADER_LENTH, bs.length);		
		
		return bsRequest;
	}
	
	public short getSeq() {
		return Seq;
	}
	public void setSeq(short seq) {
		Seq = seq;
	}


	public short getVersion() {
		return Version;
	}
	public void setVersion(short version) {
		Version = version;
	}

	public int getCommand() {
		return Command;
	}
	public void setCommand(int command) {
		Command = command;
	}

	public String getBody() {
		return Body;
	}
	public void setBody(String body) {
		// Null becomes empty, so toBytes() gets an empty body rather than null.
		Body = (body == null ? "" : body); 
	}
	private short Seq;
	private short Version;
	private int Command;
	private int BodyLength;
	private String Body;
}
