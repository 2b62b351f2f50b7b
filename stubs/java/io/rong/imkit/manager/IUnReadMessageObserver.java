// Stands in for the RongCloud IM SDK (IMKit): told the total unread count whenever the store changes.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
