/*
 * Builds a cancellable dialog in which a developer enters an API host and an MQTT host, saving
 * both through PixelGuideDelegate when Done is pressed. The inflated layout is prefilled with any
 * saved dev server, and the caller's extra views are appended to it. The Done handler reads both
 * fields back from the same group. Each override is switched off when its text is blank and on
 * otherwise; then a HostChangeListener activity is notified and a toast shows the resulting hosts.
 */
package com.dalnera.debug.sandbox;

import app.ui.DialogBuilder;
import app.ui.HostChangeListener;
import app.ui.PixelGuideDelegate;
import app.ui.ToastHelper;
import app.ui.UrlBuilder;
import app.ui.ViewUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalnera.realtimeclient.RealtimeMqttClient;

import info.greensoft.igplus.R;

import java.util.List;
import java.util.Locale;

public class SandboxUtil {
    public static Dialog getSandboxDialog(final Activity activity, List list) {
        final PixelGuideDelegate devPreferences = PixelGuideDelegate.getInstance();
        final ViewGroup group = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.layout_dev_host_options, null, false);
        EditText text = (EditText) group.findViewById(R.id.dev_server);

        if (devPreferences.hasDevServer()) {
            text.setText(devPreferences.getDevServer());
        }
        // The list is cast to List<View> without checking, and each element is added in order
        // below the built-in inputs, so a non-View element throws ClassCastException while the
        // dialog is built.
        for (View view : (List<View>) list) {
            group.addView(view);
        }

        return new DialogBuilder(activity)
                .setTitle(R.string.dev_choose_hosts)
                .setView(group)
                .setCancelable(true)
                .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EditText devServerInput = (EditText) group.findViewById(R.id.dev_server);
                        // Trimming and lower-casing with Locale.US keeps the stored host
                        // independent of the device locale, e.g. " Dev.Host " becomes "dev.host"
                        // before normalizeHost runs.
                        String host = devServerInput.getText().toString().trim().toLowerCase(Locale.US);
                        // Blank input only disables the override and leaves the previously stored
                        // "dev_server_name" untouched.
                        if (TextUtils.isEmpty(host)) {
                            devPreferences.setDevServerEnabled(false);
                        } else {
                            devPreferences.setDevServerEnabled(true);
                            String serverName = UrlBuilder.normalizeHost(host);
                            devPreferences.prefs.edit().putString("dev_server_name", serverName).apply();
                        }
                        // The listener runs before the MQTT fields below are written, so it only
                        // sees the API host change.
                        Activity activity1 = activity;
                        if (activity1 instanceof HostChangeListener) {
                            ((HostChangeListener) activity1).onHostsChanged();
                        }
                        String mqttHost = ((EditText) group.findViewById(R.id.dev_mqtt_server)).getText().toString().trim().toLowerCase(Locale.US);
                        if (TextUtils.isEmpty(mqttHost)) {
                            devPreferences.setMqttEnabled(false);
                        } else {
                            devPreferences.setMqttEnabled(true);
                            if (mqttHost.contains("")) {
                                devPreferences.setMqttServer(mqttHost);
                            } else {
                                devPreferences.setMqttServer(mqttHost + ".sb.sandbox.example:8883");
                            }
                        }
                        ViewUtils.hideKeyboard(devServerInput);
                        // The toast reads the hosts back from UrlBuilder and RealtimeMqttClient
                        // rather than echoing the typed text.
                        ToastHelper.show(activity.getString(
                                R.string.dev_hosts_set_to,
                                UrlBuilder.getServerName(),
                                RealtimeMqttClient.getLatestMqttHost(null)));
                        dialog.dismiss();
                    }
                })
                .create();
    }

}
