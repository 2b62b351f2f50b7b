// Stands in for the RongCloud IM SDK (IMKit): the input area of the conversation screen (text, send, plugins).
package io.rong.imkit;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Only a text box, a send button and one button per plugin; the kit's input area also has voice
 * input and an emoji board.
 */
public class RongExtension extends LinearLayout {
    private final Fragment mFragment;
    private final Conversation.ConversationType mConversationType;
    private final String mTargetId;
    private IPluginModule mResultPlugin;

    public RongExtension(Fragment fragment, Conversation.ConversationType type, String targetId) {
        super(fragment.getActivity());
        mFragment = fragment;
        mConversationType = type;
        mTargetId = targetId;
        setOrientation(VERTICAL);
        LinearLayout input = new LinearLayout(getContext());
        final EditText editText = new EditText(getContext());
        input.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = editText.getText().toString();
                if (TextUtils.isEmpty(text)) return;
                RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, TextMessage.obtain(text)), null, null, null);
                editText.setText("");
            }
        });
        input.addView(send);
        addView(input);
        LinearLayout plugins = new LinearLayout(getContext());
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(type)) {
                Button button = new Button(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(mFragment, RongExtension.this);
                    }
                });
                plugins.addView(button);
            }
        }
        addView(plugins);
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getTargetId() {
        return mTargetId;
    }

    /** Starts the activity from the conversation fragment; its result goes back to the plugin. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule pluginModule) {
        // Only one plugin is kept, so every activity result goes to the plugin that started an
        // activity last, whatever the request code.
        mResultPlugin = pluginModule;
        mFragment.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mResultPlugin != null) mResultPlugin.onActivityResult(requestCode, resultCode, data);
    }
}
