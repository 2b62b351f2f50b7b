/*
 * Extends the chat extension panel with one extra location button. getPluginModules copies the
 * default plugin list and appends a LocationPlugin. When tapped, that plugin remembers the current
 * conversation and opens SelectLocationActivity for a result. On a matching result it builds a
 * location message from the returned extras and sends it into the remembered conversation. The
 * conversation is stored in onClick and read in onActivityResult, so a result is only sent after a
 * click on the same instance.
 */
package com.galdedex.pianoscene.other.rong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.galdedex.pianoscene.R;
import com.galdedex.pianoscene.activity.mine.friend.SelectLocationActivity;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天菜单栏：在默认插件之外加上发送位置
 */
public class PianoExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The list is copied into a new one, so appending does not change the list returned by the
        // parent class.
        List<IPluginModule> pluginModules = new ArrayList<>(super.getPluginModules(conversationType));
        // The plugin is added last, so the location button follows all default plugins.
        pluginModules.add(new LocationPlugin());
        return pluginModules;
    }

    /**
     * 位置插件：打开选取位置页面，把选中的位置作为位置消息发出去
     */
    private static class LocationPlugin implements IPluginModule {
        private static final int REQUEST_LOCATION = 1;
        private static final int RESULT_LOCATION = 6;
        /**
         * Set in onClick and read in onActivityResult, which runs later, after the picker closes.
         */
        private Conversation.ConversationType mConversationType;
        private String mTargetId;

        @Override
        public Drawable obtainDrawable(Context context) {
            return ContextCompat.getDrawable(context, R.mipmap.icon_location_big);
        }

        @Override
        public String obtainTitle(Context context) {
            return "位置";
        }

        @Override
        public void onClick(Fragment currentFragment, RongExtension extension) {
            mConversationType = extension.getConversationType();
            mTargetId = extension.getTargetId();
            Intent intent = new Intent(currentFragment.getActivity(), SelectLocationActivity.class);
            // Starting through the extension routes the result back to this plugin's
            // onActivityResult.
            extension.startActivityForPluginResult(intent, REQUEST_LOCATION, this);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only request code 1 with result code 6 and non-null data sends anything, so the
            // picker has to finish with code 6.
            if (requestCode != REQUEST_LOCATION || resultCode != RESULT_LOCATION || data == null) {
                return;
            }
            // Missing coordinates default to 0.
            LocationMessage locationMessage = LocationMessage.obtain(data.getDoubleExtra("latitude", 0),
                    data.getDoubleExtra("longitude", 0), data.getStringExtra("address"),
                    Uri.parse(data.getStringExtra("locuri")));
            // The three nulls leave push content, push data and the send callback unset, so no
            // send outcome is reported here.
            RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, locationMessage), null, null, null);
        }
    }
}
