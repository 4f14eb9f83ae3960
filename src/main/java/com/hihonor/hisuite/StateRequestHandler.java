/*
 * Answers the PC's state and session requests, dispatching on the envelope's message type. The
 * cases cover a connect-auth check, device information queries, activity launches, a disconnect
 * notice and runtime-permission queries. The auth check derives a PBKDF2 key from the stored auth
 * code and the client's salt, HMACs the local port number with it, and compares the result to the
 * client's hash. The outcome is written to StateManager and answered with replyUnreliable. Most
 * other cases build one protocol message, wrap it in a ProtoEnvelope keyed by that message's own
 * code field, and send it with reply.
 */
package com.hihonor.hisuite;

import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.hisuite.activity.MainActivity;
import com.hihonor.hisuite.protocol.CodeActiveMessage;
import com.hihonor.hisuite.protocol.CodeTextMessage;
import com.hihonor.hisuite.protocol.IndexMessage;
import com.hihonor.hisuite.protocol.InfoMessage;
import com.hihonor.hisuite.protocol.LevelEnabledMessage;
import com.hihonor.hisuite.protocol.LimitInfo;
import com.hihonor.hisuite.protocol.PackedCodes;
import com.hihonor.hisuite.protocol.ProtoEnvelope;
import com.hihonor.hisuite.protocol.StatusInfo;
import com.hihonor.hisuite.protocol.TokenInfo2;
import com.hihonor.hisuite.protocol.TrafficFlags;
import com.hihonor.hisuite.protocol.ValueRecord;
import com.hihonor.hisuite.sms.SmsModule;
import com.hihonor.hisuite.utils.AuthCrypto;
import com.hihonor.hisuite.utils.DecodeHexException;
import com.hihonor.hisuite.utils.DeviceUtils;
import com.hihonor.hisuite.utils.HiSuiteApplication;
import com.hihonor.hisuite.utils.StreamUtil;
import com.hihonor.hisuite.utils.Logger;
import com.hihonor.hisuite.utils.RuntimePermissionChecker;
import com.hihonor.hisuite.utils.StateManager;
import com.hihonor.hisuite.utils.SocketMessenger;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Locale;

import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class StateRequestHandler
        extends CmdHandler {

    /**
     * Private so that the static instance field is the only object; callers go through
     * getInstance.
     */
    private StateRequestHandler() {
    }

    public static StateRequestHandler getInstance() {
        return instance;
    }

    @Override
    public void handle(@NonNull SocketMessenger socketMessenger, @NonNull ProtoEnvelope request) {
        ProtoEnvelope reply;
        // A type not matched here falls to default and gets no reply.
        switch (request.messageType) {
            case 71: {
                // A type-71 request that carries any other message class is ignored and gets no
                // reply.
                if (request.message instanceof InfoMessage) {
                    InfoMessage authRequest = (InfoMessage) request.message;
                    IndexMessage authResult = new IndexMessage();
                    // The setting defaults to 0 when absent, so a device whose provisioning flag
                    // was never written is refused too.
                    if (Settings.Secure.getInt(HiSuiteApplication.getAppContext().getContentResolver(),
                            "device_provisioned", 0) != 1) {
                        Logger.e("HiSuiteStateRequestHandler", "CheckConnectAuth OOBE mode NOT allow connect.");
                        authResult.active = false;
                    } else if (DeviceUtils.isNonOwnerUser() || DeviceUtils.isChildModeEnabled()) {
                        Logger.i("HiSuiteStateRequestHandler", "childUser and studentModel not allow connect");
                        authResult.active = false;
                    } else if (StateManager.getInstance().getHiSuiteState() != 2) {
                        // The PC's name is stored before the hash check, so it is recorded even
                        // when auth fails.
                        StateManager.getInstance().setDeviceName(authRequest.title);
                        String salt = authRequest.summary;
                        String expectedHash = authRequest.detail;
                        // The port the PC connected to on this device becomes the HMAC message, so
                        // a hash made for one port does not match on another.
                        int localPort = socketMessenger.getSocket().getLocalPort();
                        String authToken = StateManager.getInstance().getAuthCode();
                        String portText = String.valueOf(localPort);
                        String computedHash = null;
                        // portText comes from an int and is never empty, so in effect this guard
                        // checks the stored auth code and the salt.
                        if (!TextUtils.isEmpty(authToken) && !TextUtils.isEmpty(portText) && !TextUtils.isEmpty(salt)) {
                            // PBKDF2 of the auth token with the client's salt, then HMAC-SHA256 of the local port
                            String pbkdf2Hash;
                            if (authToken != null && salt != null) {
                                // A salt that is not valid hex leaves an empty salt array; the
                                // derivation is then skipped and auth fails.
                                byte[] saltBytes = new byte[0];
                                try {
                                    saltBytes = StreamUtil.hexToBytes(salt);
                                } catch (DecodeHexException ex) {
                                    Logger.e("SecureAuthUtil", "hexStrToBytes fail");
                                }
                                char[] tokenChars = authToken.toCharArray();
                                if (tokenChars != null && saltBytes.length > 0) {
                                    // 10000 iterations and a 256-bit key length, so the derived
                                    // key is 32 bytes long.
                                    PBEKeySpec spec = new PBEKeySpec(tokenChars, saltBytes, 10000, 256);
                                    byte[] derived = new byte[0];
                                    try {
                                        // The client must use the same algorithm, iteration count
                                        // and key length for its hash to match.
                                        derived = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                                                .generateSecret(spec).getEncoded();
                                    } catch (NoSuchAlgorithmException ex) {
                                        Logger.e("SecureAuthUtil", "[createHash] NoSuchAlgorithmException.");
                                    } catch (InvalidKeySpecException ex) {
                                        Logger.e("SecureAuthUtil", "[createHash] InvalidKeySpecException.");
                                    }
                                    if (derived != null && derived.length > 0) {
                                        pbkdf2Hash = StreamUtil.toHex(derived);
                                    } else {
                                        pbkdf2Hash = null;
                                    }
                                } else {
                                    Logger.e("SecureAuthUtil", "[createHash] parameter is null.");
                                    pbkdf2Hash = null;
                                }
                            } else {
                                Logger.e("SecureAuthUtil", "[createHash] parameter is null.");
                                pbkdf2Hash = null;
                            }
                            if (TextUtils.isEmpty(pbkdf2Hash)) {
                                Logger.e("SecureAuthUtil", "PBKDF2Hash fail.");
                                computedHash = "";
                            } else {
                                // The HMAC key is the UTF-8 text of the lowercased hex string, not
                                // the raw derived bytes.
                                String hmacKey = pbkdf2Hash.toLowerCase(Locale.ENGLISH);
                                // For local port 9687, for example, the message is the four bytes
                                // of the text "9687".
                                byte[] portBytes = portText.getBytes(StandardCharsets.UTF_8);
                                try {
                                    // Any exception in this block leaves computedHash null.
                                    Mac mac = Mac.getInstance("HmacSHA256");
                                    mac.init(new SecretKeySpec(hmacKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                                    computedHash = StreamUtil.toHex(mac.doFinal(portBytes));
                                } catch (NoSuchAlgorithmException ex) {
                                    Logger.e("SecureAuthUtil", "[hmacSHA256_byte] NoSuchAlgorithmException.");
                                } catch (InvalidKeyException ex) {
                                    Logger.e("SecureAuthUtil", "[hmacSHA256_byte] InvalidKeyException.");
                                } catch (IllegalStateException ex) {
                                    Logger.e("SecureAuthUtil", "[hmacSHA256_byte] IllegalStateException.");
                                }
                                if (TextUtils.isEmpty(computedHash)) {
                                    Logger.e("SecureAuthUtil", "HMACHash fail");
                                }
                            }
                        } else {
                            Logger.e("SecureAuthUtil", "createAuthHash, param is null");
                        }
                        // equalsIgnoreCase lets the client send upper- or lower-case hex; a null
                        // computedHash never matches.
                        boolean authorized = expectedHash.equalsIgnoreCase(computedHash);
                        authResult.active = authorized;
                        if (!authorized) {
                            // Only failures are reported here, while the connection flag below is
                            // written for both outcomes.
                            StateManager.getInstance().onAuthFailed();
                        }
                        StateManager.getInstance().setConnectionFlag(authorized);
                        Logger.i("HiSuiteStateRequestHandler", "CheckConnectAuth result is: " + authResult.active);
                    } else {
                        Logger.e("HiSuiteStateRequestHandler", "CheckConnectAuth Already connected.");
                        authResult.active = false;
                    }
                    reply = new ProtoEnvelope(authResult.index, authResult);
                    // Sent with replyUnreliable rather than reply, as is the type-21 auth answer.
                    replyUnreliable(socketMessenger, reply);
                }
                break;
            }
            case 15: {
                LimitInfo limitInfo = new LimitInfo();
                // enabled is false for a non-owner user, the same group the auth check refuses.
                limitInfo.enabled = !DeviceUtils.isNonOwnerUser();
                Logger.trace();
                reply = new ProtoEnvelope(limitInfo.limit, limitInfo);
                reply(socketMessenger, reply);
                // return has the same effect as break here, since nothing follows the switch.
                return;
            }
            case 73: {
                // MainActivity is opened only when StateManager reports no connections;
                // FLAG_ACTIVITY_NEW_TASK is required because the application context is not an
                // activity.
                if (!StateManager.getInstance().hasConnections()) {
                    Intent intent = new Intent(HiSuiteApplication.getAppContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    HiSuiteApplication.getAppContext().startActivity(intent);
                }
                break;
            }
            case 200: {
                Logger.i("HiSuiteStateRequestHandler", "DISCONNECT: pc Active Disconnection");
                // No reply is sent; LocalServerListener.closeServer checks for this state value
                // when it reinitialises the auth map.
                StateManager.getInstance().setHiSuiteState(3);
                break;
            }
            case 5: {
                StatusInfo statusInfo = new StatusInfo();
                // The count field carries this process's id.
                statusInfo.count = Process.myPid();
                reply(socketMessenger, new ProtoEnvelope(statusInfo.level, statusInfo));
                break;
            }
            case 61: {
                CodeTextMessage codeTextMessage = new CodeTextMessage();
                codeTextMessage.text = DeviceUtils.getOrCreateUuid();
                reply = new ProtoEnvelope(codeTextMessage.code, codeTextMessage);
                reply(socketMessenger, reply);
                break;
            }
            case 7: {
                TrafficFlags trafficFlags = new TrafficFlags();
                // Always reports enabled; nothing on the device is checked.
                trafficFlags.enabled = true;
                reply = new ProtoEnvelope(trafficFlags.code, trafficFlags);
                reply(socketMessenger, reply);
                break;
            }
            case 19: {
                PackedCodes request_data = new PackedCodes();
                request_data.codes = RuntimePermissionChecker.getMissingPermissionGroups();
                request_data.tags = RuntimePermissionChecker.getMissingPermissions();
                // SMS receivers are registered only once no permission group is missing and they
                // are not yet registered, so repeated queries do not register them twice.
                if (request_data.codes.length == 0 && !SmsModule.getInstance().isRegistered()) {
                    SmsModule.getInstance().registerReceivers();
                }
                reply = new ProtoEnvelope(request_data.version, request_data);
                reply(socketMessenger, reply);
                break;
            }
            case 21: {
                if (request.message instanceof TokenInfo2) {
                    // The token goes through AuthCrypto, and its response string is sent back to
                    // the PC whether or not it confirmed authentication.
                    String response = AuthCrypto.handleAuthRequest(((TokenInfo2) request.message).token);
                    // Only this exact response text triggers confirmation; calling equals on the
                    // literal means a null response does not throw.
                    if ("REQ AUTHENTICCONFIRM".equals(response)) {
                        SecureAuthUtil.confirmAuthentication();
                    }
                    ValueRecord valueRecord = new ValueRecord();
                    valueRecord.value = response;
                    reply = new ProtoEnvelope(valueRecord.kindCode, valueRecord);
                    replyUnreliable(socketMessenger, reply);
                    Logger.trace();
                }
                break;
            }
            case 26: {
                if (request.message instanceof LevelEnabledMessage) {
                    LevelEnabledMessage permissionRequest = (LevelEnabledMessage) request.message;
                    CodeActiveMessage permissionAck = new CodeActiveMessage();
                    // active is the checker's result for the requested kind; the one-element list
                    // it is given is discarded.
                    permissionAck.active = RuntimePermissionChecker.collectMissingPermissions(permissionRequest.kind, new ArrayList<>(1));
                    if (!permissionAck.active) {
                        // The user is prompted only when permissions are missing and the PC asked
                        // for a prompt through enabled.
                        if (permissionRequest.enabled) {
                            // If the connect screen is already running, it is asked through a
                            // local broadcast rather than a second MainActivity being launched.
                            if (!StateManager.getInstance().isConnectActivityRunning()) {
                                Intent intent = new Intent(HiSuiteApplication.getAppContext(), MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("permissionGroup", permissionRequest.kind);
                                HiSuiteApplication.getAppContext().startActivity(intent);
                            } else {
                                Intent permissionGroupIntent = new Intent("com.hihonor.hisuite.action.REQUEST_PERMISSION");
                                permissionGroupIntent.putExtra("permissionGroup", permissionRequest.kind);
                                LocalBroadcastManager.getInstance(HiSuiteApplication.getAppContext()).sendBroadcast(permissionGroupIntent);
                            }
                        }
                    }
                    // The acknowledgement goes out in every branch and does not wait for any user
                    // response.
                    reply(socketMessenger, new ProtoEnvelope(permissionAck.code, permissionAck));
                }
                break;
            }
            default: {
                // Unknown types are logged and not answered.
                Logger.w("HiSuiteStateRequestHandler", "unknown message type : ", request.messageType);
            }
        }
    }

    /**
     * Created when the class loads, so getInstance has nothing to construct.
     */
    private static final StateRequestHandler instance = new StateRequestHandler();

}
