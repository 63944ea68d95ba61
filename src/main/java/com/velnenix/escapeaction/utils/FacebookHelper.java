/*
 * Wraps the SimpleFacebook library for one Activity: logging in, posting a fixed feed story,
 * fetching friends with small square pictures, sending invites, and turning a friend's picture
 * into an AndEngine texture region. The constructor installs a global library configuration and
 * then takes the library instance. Each social call is queued on the activity's UI thread and
 * reports back through an AndEngine Callback. Login and publish report true or false; friends,
 * invites and pictures report null on failure. The host activity is expected to pass activity
 * results to handleActivityResult and call handleOnResume when it resumes.
 */
package com.velnenix.escapeaction.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.SessionDefaultAudience;
import com.velnenix.escapeaction.R;
import com.velnenix.escapeaction.objects.ExtendedBitmapTexture;
import com.velnenix.escapeaction.objects.StringsResources;
import com.velnenix.escapeaction.vo.Constants;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnFriendsListener;
import com.sromku.simple.fb.listeners.OnInviteListener;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnPublishListener;
import com.sromku.simple.fb.utils.Attributes;
import com.sromku.simple.fb.utils.PictureAttributes;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.util.Callback;

public class FacebookHelper {
    /**
     * Basic info plus two publish permissions; the array is read only once, when the configuration
     * is built.
     */
    private final Permission[] permissions;
    private final SimpleFacebookConfiguration configuration;
    /**
     * Not final because handleOnResume replaces it with a freshly fetched instance.
     */
    private SimpleFacebook simpleFacebook;
    private Activity activity;

    public FacebookHelper(Activity activity) {
        this.activity = activity;
        // Set permissions
        permissions = new Permission[] {
                Permission.BASIC_INFO,
                Permission.PUBLISH_STREAM,
                Permission.PUBLISH_ACTION
        };
        // Set configuration
        configuration = new SimpleFacebookConfiguration.Builder()
                .setAppId(activity.getResources().getString(R.string.app_id))
                .setNamespace(activity.getResources().getString(R.string.app_namespace))
                .setPermissions(permissions)
                .setDefaultAudience(SessionDefaultAudience.FRIENDS)
                .setAskForAllPermissionsAtOnce(false)
                .build();

        // The configuration is set before getInstance so that the instance obtained next is built
        // with these settings.
        SimpleFacebook.setConfiguration(configuration);
        simpleFacebook =  SimpleFacebook.getInstance(activity);
    }

    /**
     * Reflects the library's current session, so the answer can change after login completes or
     * after handleOnResume swaps the instance.
     */
    public boolean isLoggedIn() {
        return simpleFacebook.isLogin();
    }

    /**
     * The callback gets true on onComplete, and the post id is ignored; it gets false on onFail or
     * onException. onThinking is left empty, so nothing is reported while the request is in
     * progress.
     */
    public void postOnTimeline(final Callback callback) {
        OnPublishListener onPublishListener = new OnPublishListener() {

            @Override
            public void onFail(String reason) {
                callback.onCallback(false);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(false);
            }

            @Override
            public void onThinking() {
            }

            @Override
            public void onComplete(String postId) {
                callback.onCallback(true);
            }
        };
        final Feed feed = new Feed.Builder()
                .setName(StringsResources.FACEBOOK_SHARE_TITLE)
                .setDescription(StringsResources.FACEBOOK_SHARE_DESCRIPTION)
                .setPicture("https://lh6.ggpht.com/E1LvYMuUPFhJDwPAwsCDVjLjlJxgRWPokHAvcw6BxJkrIab6vS-_qOXUYSh3zvzkTg=w300")
                .setLink(StringsResources.FACEBOOK_AMAZON_SHARE_LINK).build();
        // Queued on the UI thread, so when this is called from another thread the method returns
        // before publishing starts, and the outcome arrives only through the listener.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                simpleFacebook.publish(feed, true, onPublishListener);
            }
        });
    }

    /**
     * Only onLogin reports true; refused permissions, exceptions and failures all report false,
     * and onThinking reports nothing.
     */
    public void login(final Callback callback) {
        final OnLoginListener onLoginListener = new OnLoginListener() {

            @Override
            public void onLogin() {
                callback.onCallback(true);
            }

            @Override
            public void onNotAcceptingPermissions(Permission.Type type) {
                callback.onCallback(false);
            }

            @Override
            public void onThinking() {
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(false);
            }

            @Override
            public void onFail(String reason) {
                callback.onCallback(false);
            }
        };
        activity.runOnUiThread(new Runnable() {
            public void run() {
                simpleFacebook.login(onLoginListener);
            }
        });
    }

    /**
     * Returns the library's own result; the host's onActivityResult should call this so login and
     * publish flows can finish.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return simpleFacebook.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Re-fetches the instance for the stored activity so later calls use what the library returns
     * after a resume.
     */
    public void handleOnResume() {
        simpleFacebook =  SimpleFacebook.getInstance(activity);
    }

    /**
     * The callback receives the library's friend list on success and null on failure. The picture
     * property asks for 64x64 square images, so each Profile's picture URL is suitable for
     * loadProfilePicture.
     */
    public void getFriendsList(final Callback<List<Profile>> callback) {
        OnFriendsListener onFriendsListener = new OnFriendsListener() {
            @Override
            public void onComplete(List<Profile> friendsList) {
                Log.i("FacebookHelper", "Friends number: " + friendsList.size());
                callback.onCallback(friendsList);
            }

            @Override
            public void onFail(String reason) {
                callback.onCallback(null);
                Log.i("FacebookHelper", "FriendsList getting is failed");
            }
        };

        PictureAttributes pictureAttributes = Attributes.createPictureAttributes();
        pictureAttributes.setHeight(64);
        pictureAttributes.setWidth(64);
        pictureAttributes.setType(PictureAttributes.PictureType.SQUARE);
        Profile.Properties properties = new Profile.Properties.Builder()
                .add("id")
                .add("name")
                .add("first_name")
                .add("username")
                .add("picture", pictureAttributes)
                .build();
        // Final copies let the Runnable below capture the properties and listener.
        final Profile.Properties finalProperties = properties;

        final OnFriendsListener finalOnFriendsListener = onFriendsListener;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                simpleFacebook.getFriends(finalProperties, finalOnFriendsListener);
            }
        });
    }

    /**
     * Runs the download and texture load through AsyncTaskLoader, then hands the callback the
     * resulting region, or null if loading failed.
     */
    public void loadProfilePicture(final Profile profile, final Callback<TextureRegion> callback) {
        IAsyncCallback asyncCallback = new IAsyncCallback() {
            TextureRegion textureRegion;
            @Override
            public void workToDo() {
                try {
                    final URL url = new URL(profile.getPicture());
                    // Whenever the texture asks for its stream, a new HTTP connection is opened,
                    // so each such request downloads the image again.
                    ITexture textureNew = new ExtendedBitmapTexture() {
                        @Override
                        protected InputStream onGetInputStream() throws IOException {
                            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                            connection.connect();
                            InputStream input = connection.getInputStream();
                            BufferedInputStream in  = new BufferedInputStream(input);
                            return in;
                        }
                    };
                    // Uses the engine stored in Constants.defaultEngine, so that field must be set
                    // before any picture is loaded.
                    Constants.defaultEngine.getTextureManager().loadTexture(textureNew);
                    // The region spans the whole texture; a 64x64 picture gives a region from 0,0
                    // with width 64 and height 64.
                    textureRegion =
                            TextureRegionFactory.extractFromTexture(textureNew, 0, 0, textureNew.getWidth(), textureNew.getHeight(), true);
                } catch (IOException e) {
                    // IOException also covers a malformed picture URL; in either case
                    // textureRegion stays null.
                    e.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                // Passes whatever workToDo left in the field, which is null after a caught
                // IOException.
                callback.onCallback(textureRegion);
            }
        };
        new AsyncTaskLoader().execute(asyncCallback);
    }

    /**
     * The callback receives the list of invited friend ids on completion, and null on cancel,
     * exception or failure.
     */
    public void inviteFriends(final String[] friendsIDs, final String inviteMessage, final Callback<List<String>> callback) {
        OnInviteListener onInviteListener = new OnInviteListener() {

            @Override
            public void onComplete(List<String> invitedFriends, String requestId) {
                callback.onCallback(invitedFriends);
            }

            @Override
            public void onCancel() {
                callback.onCallback(null);
            }

            @Override
            public void onException(Throwable throwable) {
                callback.onCallback(null);
            }

            @Override
            public void onFail(String reason) {
                callback.onCallback(null);
            }
        };
        Log.d(getClass().getName(), "Friends ID's" + Arrays.toString(friendsIDs));

        final OnInviteListener finalOnInviteListener = onInviteListener;
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The ids are sent as one comma-separated string; for example, {"11","22"} becomes
                // "11,22".
                simpleFacebook.invite(TextUtils.join(",", friendsIDs), inviteMessage, finalOnInviteListener, null, true);
            }
        });
    }
}
