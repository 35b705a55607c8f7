/*
 * Keeps a TCP client connection alive on a background thread and pairs replies with requests.
 * run() connects in a loop, retrying every RECONNECT_TIME, then starts a writer thread that drains
 * the shared datas queue while mSocket.read() blocks until the link drops. request() serializes a
 * MessageIn, registers a WaitObj with a one-shot timeout Timer in waitQueue, and queues the bytes.
 * The SocketBase response callback matches a response to the waiter whose seq is one less, cancels
 * its timer and calls back, optionally through the Handler; push messages go to the
 * MessageProcessor. setRemoteAddress must come before start().
 */
package com.calrara.net;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calrara.MessageProcessor;
import com.calrara.protocol.MessageIn;
import com.calrara.protocol.MessageOut;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class SocketConnect implements Runnable {

    /**
     * Outgoing frames, static and so shared by every instance; the writer removes from the front,
     * and a request timeout removes its own array by identity.
     */
    private static final Vector<byte[]> datas = new Vector<byte[]>();
    /**
     * Pending requests keyed by the MessageIn object itself, also static; every access locks the
     * map.
     */
    private static final HashMap<MessageIn, WaitObj> waitQueue = new HashMap<MessageIn, WaitObj>();
    /**
     * Milliseconds run() waits after a failed connect before trying again.
     */
    public static int RECONNECT_TIME = 5 * 1000;
    /**
     * Default request timeout in milliseconds: one minute.
     */
    public static int REQUEST_TIMEOUT = 1 * 60 * 1000;
    private Thread mSocketThread;
    private boolean isNeedConnect = false;
    private boolean isNeddWrite = false;// 是否允许数据写入
    private String ip = null;
    private int port = -1;
    private boolean mHasNet = true;
    /**
     * Bound to the thread that constructs this object, so main-thread callbacks run there; the
     * messages sent to it carry a MainThreadCallbackData.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            MainThreadCallbackData data = (MainThreadCallbackData) msg.obj;
            data.callback.response(data.messageOut);
        }
    };
    private SocketBase mSocket;
    private WriteRunnable writeRunnable;
    private MessageProcessor messageProcessor;

    public SocketConnect(final SocketCallback socketCallback, MessageProcessor messageProcessor) {
        this.messageProcessor = messageProcessor;

        mSocket = new SocketBase(socketCallback, new DefaultResponseCallback() {

            @Override
            public void response(MessageOut messageOut) {

                // A response answers the pending request whose seq is exactly one less, e.g.
                // request seq 7 matches response seq 8; only the first match in map order is
                // taken.
                WaitObj findWaiter = null;
                ArrayList<MessageIn> deleted = new ArrayList<MessageIn>();
                if (messageOut.getMsgType() == MessageOut.MESSAGE_TYPE_RESPONSE) {
                    Log.d("response waitQueue:", "" + waitQueue.size());
                    synchronized (waitQueue) {
                        Iterator<Map.Entry<MessageIn, WaitObj>> iter = waitQueue.entrySet().iterator();
                        while (iter.hasNext()) {
                            Map.Entry<MessageIn, WaitObj> entry = iter.next();
                            MessageIn key = entry.getKey();
                            if (key.getSeq() + 1 == messageOut.getSeq()) {
                                findWaiter = entry.getValue();
                                findWaiter.timerForTimeout.cancel();
                                deleted.add(key);
                                break;
                            }
                        }
                        // The entry is removed after the iteration has ended, so the iterator is
                        // not disturbed.
                        for (Object d : deleted) {
                            waitQueue.remove(d);
                        }
                    }

                    // The callback runs outside the lock; a response with no waiter, e.g. one that
                    // already timed out, is dropped.
                    if (findWaiter != null) {
                        if (findWaiter.isMainThreadCallback) {
                            MainThreadCallbackData data = new MainThreadCallbackData();
                            data.callback = findWaiter.callback;
                            data.messageOut = messageOut;
                            Message msg = handler.obtainMessage(0, data);
                            handler.sendMessage(msg);
                        } else {
                            findWaiter.callback.response(messageOut);
                        }
                    }
                } else {
                    // Any other message type, such as a push, goes to the processor if one is set.
                    if (SocketConnect.this.messageProcessor != null) {
                        SocketConnect.this.messageProcessor.processMessage(messageOut);
                    }
                }
            }

        });
        // One writer object serves every connection; each successful connect starts a new thread
        // on it.
        writeRunnable = new WriteRunnable();
    }

    public void setCallback(SocketCallback socketCallback) {
        mSocket.setCallback(socketCallback);
    }

    public SocketConnect() {
        this(null, null);
    }

    public SocketConnect(final SocketCallback socketCallback) {
        this(socketCallback, null);
    }

    @Override
    public void run() {
        // Throws unless setRemoteAddress has been called first.
        if (ip == null || port == -1) {
            throw new NullPointerException("not set address");
        }
        isNeedConnect = true;
        do {
            {
                // Connecting holds this monitor, the same one disconnect() and restart() use, so
                // either can wake the retry wait below early.
                synchronized (this) {
                    try {
                        mSocket.connect(ip, port);
                        // Set under the monitor, so a disconnect() that follows the connect finds
                        // this connection and closes it. The writer's loop exits at once while
                        // this is false.
                        isNeddWrite = true;
                    } catch (Exception e) {
                        // 连接失败，等待重连时间后重试
                        try {
                            // Clears any half-open state, then waits RECONNECT_TIME ms or until
                            // notified; continue goes to the isNeedConnect check, so a
                            // disconnect() during the wait ends the loop.
                            resetConnect();
                            wait(RECONNECT_TIME);
                        } catch (InterruptedException e1) {
                        }
                        continue;
                    }
                }

                // Started after leaving the monitor, with isNeddWrite already true so its loop
                // runs.
                new Thread(writeRunnable).start();

                /** 连接成功，读取数据 */
                // 连接断开，重连
                try {
                    // Blocks for the life of the connection; however it ends, the finally stops
                    // the writer and disconnects before the loop reconnects.
                    mSocket.read();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    resetConnect();
                }
            }
        } while (isNeedConnect);
    }

    /**
     * Starts the connect loop once; later calls do nothing, even after disconnect() has ended that
     * thread.
     */
    public void start() {
        if (mSocketThread == null) {
            mSocketThread = new Thread(this);
            mSocketThread.start();
        }
    }

    /**
     * Wakes a run() that is waiting out RECONNECT_TIME so it retries at once.
     */
    public void restart() {
        synchronized (this) {
            mHasNet = true;
            this.notify();
        }
    }

    /**
     * Only clears the flag that isHasNet() reports.
     */
    public void pause() {
        mHasNet = false;
    }

    public synchronized void disconnect() {
        // Closes the current connection, stops the loop after its current pass and wakes it if it
        // is waiting to retry.
        resetConnect();
        isNeedConnect = false;
        this.notify();
    }

    public void resetConnect() {
        // Acts only while isNeddWrite is true, so a second call after the first does nothing.
        if (isNeddWrite) {
            writeRunnable.stop();
            mSocket.disconnect();
            isNeddWrite = false;
        }
    }

    public void write(byte[] bytes) {
        writeRunnable.write(bytes);
    }

    /**
     * Uses REQUEST_TIMEOUT and calls back on the thread that delivers the response or fires the
     * timer.
     */
    public void request(MessageIn request, DefaultResponseCallback callback) {
        request(request, callback, REQUEST_TIMEOUT);
    }

    public void request(MessageIn request, DefaultResponseCallback callback, boolean isMainThreadCallback) {
        request(request, callback, REQUEST_TIMEOUT, isMainThreadCallback);
    }

    public void request(final MessageIn messageIn, final DefaultResponseCallback callback, int timeout) {
        request(messageIn, callback, timeout, false);
    }

    public void request(final MessageIn messageIn, final DefaultResponseCallback callback, int timeout,
            final boolean isMainThreadCallback) {
        try {
            // Serialized first, so if this throws no timer or waiter is created; the exception is
            // only printed and the callback is never called.
            final byte[] buffer = messageIn.toBytes();
            final WaitObj waiter = new WaitObj();
            waiter.isMainThreadCallback = isMainThreadCallback;
            waiter.callback = callback;

            // 超时机制
            Timer timer = new Timer();
            // Fires after timeout ms unless a response cancels it: drops the waiter and the
            // still-unsent buffer, and reports a timeout only if the waiter was still queued, so
            // the callback gets a response or a timeout, not both.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The timer's thread ends with its one task.
                    timer.cancel();
                    WaitObj tmpWaiter;
                    synchronized (waitQueue) {
                        tmpWaiter = waitQueue.remove(messageIn);
                    }
                    synchronized (this) {
                        datas.remove(buffer);
                    }
                    if (tmpWaiter != null) {
                        if (isMainThreadCallback) {
                            handler.post(new Runnable() {
                                public void run() {
                                    callback.TimeOutCallback();
                                }
                            });
                        } else {
                            callback.TimeOutCallback();
                        }
                    }
                }
            }, timeout);
            waiter.timerForTimeout = timer;

            // Registered before the bytes are queued, so a quick response can find its waiter.
            synchronized (waitQueue) {
                waitQueue.put(messageIn, waiter);
            }

            write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRemoteAddress(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    /**
     * A failed write stops the writer and disconnects; the bytes are not queued again.
     */
    private boolean writeToSocket(byte[] bytes) {
        try {
            mSocket.write(bytes);
            return true;
        } catch (Exception e) {
            resetConnect();
            return false;
        }
    }

    public boolean isConnected() {
        return mSocket.isConnected();
    }

    public boolean isHasNet() {
        return mHasNet;
    }

    public void setHasNet(boolean hasNet) {
        this.mHasNet = hasNet;
    }

    public MessageProcessor getMessageProcessor() {
        return messageProcessor;
    }

    public void setMessageProcessor(MessageProcessor messageProcessor) {
        this.messageProcessor = messageProcessor;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /**
     * Sleeps on its own monitor until write() or stop() notifies, then sends each queued frame in
     * order; the loop ends once isNeddWrite is false.
     */
    private class WriteRunnable implements Runnable {

        public void run() {
            System.out.println(">TCP发送线程开启<");
            while (isNeddWrite) {
                synchronized (this) {
                    // After an interrupt the loop goes back and checks isNeddWrite.
                    if (datas.size() <= 0) {
                        try {
                            this.wait();
                        } catch (InterruptedException e) {
                            continue;
                        }
                    }
                    while (datas.size() > 0) {
                        byte[] bytes = datas.remove(0);
                        // After stop(), frames still queued are removed without being sent.
                        if (isNeddWrite) {
                            writeToSocket(bytes);
                        } else {
                            this.notify();
                        }
                    }
                }
            }
            System.out.println(">TCP发送线程结束<");
        }

        /**
         * Callable from any thread; frames queued while disconnected stay in datas until a writer
         * thread drains them.
         */
        public synchronized void write(byte[] bytes) {
            datas.add(bytes);
            this.notify();
        }

        /**
         * Reached through resetConnect(); the notify lets an idle writer see the cleared flag and
         * exit.
         */
        public synchronized void stop() {
            isNeddWrite = false;
            this.notify();
        }
    }

    /**
     * Per-request record: the timer is cancelled when the response arrives, and the flag picks the
     * delivery thread.
     */
    private class WaitObj {
        public ResponseCallback callback;
        public Timer timerForTimeout;
        public boolean isMainThreadCallback;

        public WaitObj() {
        }
    }

    /**
     * Carries a response and its callback across to the Handler.
     */
    private class MainThreadCallbackData implements Serializable {
        public MessageOut messageOut;
        public ResponseCallback callback;
    }

}
