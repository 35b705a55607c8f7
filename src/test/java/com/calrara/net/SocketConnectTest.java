package com.calrara.net;

import android.os.Looper;

import com.calrara.protocol.Constant;
import com.calrara.protocol.MessageIn;
import com.calrara.protocol.MessageOut;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TCP channel against a server socket of the test's own on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class SocketConnectTest {
	private ServerSocket server;
	private Socket peer;
	private SocketConnect connect;
	private final BlockingQueue<MessageOut> pushes = new LinkedBlockingQueue<>();

	static class Waiter extends DefaultResponseCallback {
		final BlockingQueue<MessageOut> answers = new LinkedBlockingQueue<>();
		final CountDownLatch timedOut = new CountDownLatch(1);
		/**
		 * Volatile because the timeout callback runs on a different thread from the one that
		 * asserts.
		 */
		volatile Thread timedOutOn;

		@Override
		public void response(MessageOut messageOut) {
			answers.add(messageOut);
		}

		@Override
		public void TimeOutCallback() {
			timedOutOn = Thread.currentThread();
			timedOut.countDown();
		}
	}

	@Before
	public void connect() throws Exception {
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// The five-second accept timeout makes a channel that never connects fail the setup
		// instead of hanging.
		server.setSoTimeout(5000);
		connect = new SocketConnect(null, pushes::add);
		connect.setRemoteAddress("127.0.0.1", server.getLocalPort());
		connect.start();
		peer = server.accept();
		peer.setSoTimeout(5000);
	}

	@After
	public void close() throws Exception {
		connect.disconnect();
		peer.close();
		server.close();
	}

	/** Reads one request frame off the wire and returns its seq. */
	private short receive() throws Exception {
		DataInputStream in = new DataInputStream(peer.getInputStream());
		byte[] header = new byte[MessageIn.HEADER_LENTH];
		in.readFully(header);
		ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
		// In a request frame the seq sits at offset 2 and the body length at offset 8,
		// little-endian; the body is read and dropped so the stream stays aligned for the next
		// frame.
		in.readFully(new byte[b.getInt(8)]);
		return b.getShort(2);
	}

	private void send(short type, int seq, String body) throws Exception {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		// Frames from this side use a different layout: type at 0, P_D_GRAB at 2, seq at 4, body
		// length at 6, then the body; "push" makes a 14-byte frame.
		peer.getOutputStream().write(ByteBuffer.allocate(10 + b.length).order(ByteOrder.LITTLE_ENDIAN)
				.putShort(type).putShort(Constant.P_D_GRAB).putShort((short) seq).putInt(b.length).put(b).array());
	}

	@Test
	public void requestIsAnsweredOnlyBySeqPlusOneAndPushesGoToTheProcessor() throws Exception {
		Waiter waiter = new Waiter();
		MessageIn request = MessageIn.create(Constant.D_GET_MSG, "{}");
		connect.request(request, waiter, 5000);
		short seq = receive();
		assertEquals(request.getSeq(), seq);
		// An answer carrying the request's own seq is not taken; only seq + 1 matches.
		send(MessageOut.MESSAGE_TYPE_RESPONSE, seq, "same seq");
		// A push is never an answer, whatever its seq.
		send(MessageOut.MESSAGE_TYPE_PUSHMESSAGE, seq + 1, "push");
		send(MessageOut.MESSAGE_TYPE_RESPONSE, seq + 1, "answer");
		assertEquals("answer", waiter.answers.poll(5, TimeUnit.SECONDS).getBody());
		assertEquals("push", pushes.poll(5, TimeUnit.SECONDS).getBody());
		assertTrue(pushes.isEmpty());
		// The answer is taken once: a second one is dropped.
		send(MessageOut.MESSAGE_TYPE_RESPONSE, seq + 1, "again");
		// The sync push acts as a barrier: once it arrives, the frame sent before it has been
		// handled, so the empty answers queue proves the second answer was dropped.
		send(MessageOut.MESSAGE_TYPE_PUSHMESSAGE, 0, "sync");
		assertEquals("sync", pushes.poll(5, TimeUnit.SECONDS).getBody());
		assertTrue(waiter.answers.isEmpty());
		assertEquals(1, waiter.timedOut.getCount());
	}

	@Test
	public void unansweredRequestTimesOutAndALateAnswerIsDropped() throws Exception {
		Waiter waiter = new Waiter();
		connect.request(MessageIn.create(Constant.D_GET_MSG, "{}"), waiter, 200);
		short seq = receive();
		// With a 200 ms limit and no answer the timeout fires, and a matching answer sent
		// afterwards is dropped.
		assertTrue(waiter.timedOut.await(5, TimeUnit.SECONDS));
		send(MessageOut.MESSAGE_TYPE_RESPONSE, seq + 1, "late");
		send(MessageOut.MESSAGE_TYPE_PUSHMESSAGE, 0, "sync");
		assertEquals("sync", pushes.poll(5, TimeUnit.SECONDS).getBody());
		assertTrue(waiter.answers.isEmpty());
	}

	/** A request that wants its answer on the main thread is told of its timeout there too. */
	@Test
	public void mainThreadRequestTimesOutOnTheMainThread() throws Exception {
		Waiter waiter = new Waiter();
		connect.request(MessageIn.create(Constant.D_GET_MSG, "{}"), waiter, 200, true);
		receive();
		long end = System.currentTimeMillis() + 5000;
		// The true flag sends the timeout to the main looper, which runs here only when idled, so
		// the loop idles it every 20 ms for up to five seconds.
		while (waiter.timedOut.getCount() > 0 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertSame(Looper.getMainLooper().getThread(), waiter.timedOutOn);
	}

	@Test
	public void bufferGrowsToFitAndClearKeepsTheRest() {
		// Starting at capacity 4, three bytes from offset 1 and then three more need 6, and the
		// buffer grows to exactly 6.
		DynamicBuffer buffer = new DynamicBuffer(4);
		buffer.writeBuffer(new byte[] { 9, 1, 2, 3 }, 1, 3);
		buffer.writeBuffer(new byte[] { 4, 5, 6 }, 0, 3);
		assertEquals(6, buffer.getBuffer().length);
		// clear(2) drops the first two bytes, 1 and 2, and moves the remaining four to the front.
		buffer.clear(2);
		assertEquals(4, buffer.getDataCount());
		assertArrayEquals(new byte[] { 3, 4, 5, 6 }, java.util.Arrays.copyOf(buffer.getBuffer(), 4));
		// Setting a size of 3, below the four bytes held, loses no data: after growing to 8 all
		// four remain, followed by zeros.
		buffer.setBufferSize(3);
		buffer.setBufferSize(8);
		assertArrayEquals(new byte[] { 3, 4, 5, 6, 0, 0, 0, 0 }, buffer.getBuffer());
		// Clearing exactly the count held leaves the buffer empty.
		buffer.clear(4);
		assertEquals(0, buffer.getDataCount());
	}
}
