/*
 * Signals that the menu tab icons and titles have finished being applied.
 */
package cn.com.i77.mobileclient.task;

public interface IconLoadListener
{

    void onComplete();

}
