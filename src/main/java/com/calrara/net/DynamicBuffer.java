/*
 * Growable byte buffer whose valid bytes sit at the front of the array, counted by DataCount, with
 * the rest of the array as free space.
 */
package com.calrara.net;

public class DynamicBuffer {

	private byte[] Buffer;
	private int DataCount;
	public DynamicBuffer(int bufferSize)
	{
		this.setDataCount(0);
		this.setBuffer(new byte[bufferSize]);
	}
	public final byte[] getBuffer() {
		return Buffer;
	}
	public final void setBuffer(byte[] value) {
		this.Buffer = value;
	}
	public final int getDataCount() {
		return DataCount;
	}
	public final void setDataCount(int value) {
		this.DataCount = value;
	}
	public final int getReserveCount() {
		return this.getBuffer().length - this.getDataCount();
	}
	
	public final void clear() {
		this.setDataCount(0);
	}
	
	/**
	 * Drops the first count bytes by shifting the rest down; e.g. with 10 bytes and count 4, bytes
	 * 4..9 move to 0..5 and DataCount becomes 6. A count at or above DataCount just empties it.
	 */
	public final void clear(int count) {
		if (count < this.getDataCount()) {
			for (int i = 0; i < this.getDataCount() - count; i++) {
				this.getBuffer()[i] = this.getBuffer()[count + i];
			}
			this.setDataCount(this.getDataCount()-count);
		} else {
			this.setDataCount(0);
		}
	}
	
	/**
	 * Only ever grows; a size at or below the current length leaves the array as it is.
	 */
	public final void setBufferSize(int size) {
		if (this.getBuffer().length < size) {
			byte[] tmpBuffer = new byte[size];
			System.arraycopy(this.getBuffer(), 0, tmpBuffer, 0, this.getDataCount());
			this.setBuffer(tmpBuffer);
		}
	}
	public final void writeBuffer(byte[] buffer, int offset, int count) {
		if (this.getReserveCount() >= count) {
			System.arraycopy(buffer, offset, this.getBuffer(), this.getDataCount(), count);
			this.setDataCount(this.getDataCount() + count);
		} else {
			// Grows to fit exactly: length plus count minus free space, e.g. 16 bytes with 10 used
			// and count 9 gives 16 + 9 - 6 = 19, which is 10 + 9.
			int totalSize = this.getBuffer().length + count - this.getReserveCount();
			byte[] tmpBuffer = new byte[totalSize];
			System.arraycopy(this.getBuffer(), 0, tmpBuffer, 0, this.getDataCount());
			System.arraycopy(buffer, offset, tmpBuffer, this.getDataCount(), count);
			this.setDataCount(this.getDataCount() + count);
			this.setBuffer(tmpBuffer);
		}
	}
}
