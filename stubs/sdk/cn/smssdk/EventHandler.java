// Stand-in for the SMS verification SDK's EventHandler: told of each SMSSDK event, off the main thread.
package cn.smssdk;

public class EventHandler {
	public void afterEvent(int event, int result, Object data) {
	}
}
