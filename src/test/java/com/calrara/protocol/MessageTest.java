/*
 * Pins down the byte layout on both sides of the push channel. MessageIn requests must serialise
 * to two shorts, an int command and an int body length, all little-endian, then the UTF-8 body.
 * Server frames, built here by frame, must parse through MessageOut, which reads the body by its
 * declared length and maps its JSON onto a class.
 */
package com.calrara.protocol;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The frames of the TCP channel: requests (MessageIn) out, responses and pushes (MessageOut) in. */
public class MessageTest {

	static class Body {
		String Msg;
		Date Time;
	}

	/** A frame as the server writes it: msgType, command, seq, body length, all little-endian, then the body. */
	static byte[] frame(int type, int command, int seq, int length, byte[] body) {
		return ByteBuffer.allocate(MessageOut.HEADER_LENTH + body.length).order(ByteOrder.LITTLE_ENDIAN)
				.putShort((short) type).putShort((short) command).putShort((short) seq).putInt(length).put(body)
				.array();
	}

	@Test
	public void requestHeaderIsLittleEndianWithTheBodyLength() {
		byte[] bytes = MessageIn.createFrom((short) 1, (short) 0x1234, Constant.D_GET_MSG, -1, "{\"a\":1}").toBytes();
		ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(1, b.getShort());
		assertEquals(0x1234, b.getShort());
		assertEquals(Constant.D_GET_MSG, b.getInt());
		// The length counts bytes: {"a":1} is 7, and the body starts right after the 12 header
		// bytes.
		assertEquals(7, b.getInt());
		assertEquals("{\"a\":1}", new String(bytes, 12, 7, StandardCharsets.UTF_8));
		// A null body is sent as an empty one.
		assertArrayEquals(new byte[] { 1, 0, 5, 0, 1, 0, 6, 1, 0, 0, 0, 0 },
				MessageIn.createFrom((short) 1, (short) 5, Constant.D_Login, 3, null).toBytes());
	}

	@Test
	public void createNumbersRequestsInTurnAndWritesDatesInTheProtocolFormat() {
		MessageIn first = MessageIn.create(Constant.D_GET_MSG, "");
		// A createFrom with its own seq of 100 between the two create calls leaves create's
		// numbering alone, so second is still first + 1.
		MessageIn.createFrom((short) 1, (short) 100, Constant.D_GET_MSG, 0, "");
		Body body = new Body();
		body.Time = new Date(0);
		MessageIn second = MessageIn.create(Constant.D_GET_MSG, body);
		assertEquals(first.getSeq() + 1, second.getSeq());
		// Both sides format new Date(0) in the default time zone, so the check holds in any zone.
		assertTrue(second.getBody().contains(new SimpleDateFormat(Constant.Time_Format).format(new Date(0))));
	}

	@Test
	public void responseIsReadLittleEndianAndItsBodyAsUtf8() throws Exception {
		byte[] body = "{\"Msg\":\"有货\",\"Time\":\"2024-02-29 08:30:00\"}xyz".getBytes(StandardCharsets.UTF_8);
		// Type 2 reads back as a push. The declared length is body.length - 3, which leaves out
		// "xyz", and it counts UTF-8 bytes, so "有货" takes 6 of them.
		MessageOut out = MessageOut.createFrom(frame(2, Constant.P_D_GRAB, 0x0102, body.length - 3, body));
		assertEquals(MessageOut.MESSAGE_TYPE_PUSHMESSAGE, out.getMsgType());
		assertEquals(Constant.P_D_GRAB, out.getCommand());
		assertEquals(0x0102, out.getSeq());
		// Bytes past the declared length are no part of the body.
		assertEquals("有货", out.getResponseFromBody(Body.class).Msg);
		assertEquals(new SimpleDateFormat(Constant.Time_Format).parse("2024-02-29 08:30:00"), out.getResponseFromBody(Body.class).Time);
	}

	@Test
	public void responseRefusesShortHeadersAndBodiesShorterThanDeclared() {
		// Null, 9 bytes (short of the 10 header bytes that frame writes) and a frame declaring 5
		// body bytes while carrying 4 must all be refused.
		for (byte[] bad : new byte[][] { null, new byte[9], frame(1, 1, 1, 5, new byte[4]) }) {
			try {
				MessageOut.createFrom(bad);
				fail();
			} catch (IllegalArgumentException expected) {
			}
		}
		// A declared length of 0 gives no body even with 3 bytes trailing, and decoding that
		// missing body gives null.
		MessageOut empty = MessageOut.createFrom(frame(1, 1, 1, 0, new byte[3]));
		assertNull(empty.getBody());
		assertNull(empty.getResponseFromBody(Body.class));
	}
}
