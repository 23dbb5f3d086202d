package app.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import app.command.AcknowledgeCommand;
import app.command.AcknowledgeMessageCommand;
import app.command.ActionRequestCommand;
import app.command.Command;
import app.command.DeleteMessageCommand;
import app.command.GetGprsConfigCommand;
import app.command.GetLogIndexCommand;
import app.command.GetLogListingCommand;
import app.command.GetLogSegmentCommand;
import app.command.GetNextMessageCommand;
import app.command.GetParameterCommand;
import app.command.PinCommand;
import app.command.RawSendMessageCommand;
import app.command.SendFileCommand;
import app.command.SendMessageChunkCommand;
import app.command.SendMessageCommand;
import app.command.SerialDumpCommand;
import app.command.SetGprsConfigCommand;
import app.command.SetParameterCommand;
import app.command.TrackerStatusCommand;
import app.device.DeviceParameter;
import app.device.WearableDevice;
import com.google.common.base.Charsets;
import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import callback.DeviceListener;
import callback.MapListener;
import callback.RangeListener;
import callback.RecordListener;
import callback.ServiceListener;
import callback.SessionListener;
import callback.TrackerListener;
import device.r7.status.ActivationDesistStatus;
import device.r7.status.ActivationState;
import device.r7.status.CommandActionRequestType;
import device.r7.status.CommandType;
import device.r7.status.ConnectionState;
import device.r7.status.LockState;
import org.hashids.Hashids;
import location.parse.LocationDecoder;

public class DeviceConnection {

    public static DeviceConnection getInstance() {
        if (DeviceConnection.instance == null)
            throw new RuntimeException();
        return DeviceConnection.instance;
    }

    static final UUID statusCharUuid = UUID.fromString("cf17c69c-9d80-4ffb-8fa3-f81a83170cef");
    static final UUID commandWriteCharUuid = UUID.fromString("d0701859-7e41-47b1-af19-fb305f98ab51");

    static final UUID commandCharUuid = UUID.fromString("4de3e821-2f25-4da0-b696-d06f81f46a52");
    static final UUID outboxCharUuid = UUID.fromString("a7a6f930-1ad0-4a68-9d85-1228fc3e5c19");
    static final UUID softwareRevisionUuid = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");

    static final UUID imeiCharUuid = UUID.fromString("b266cf58-8aa9-4491-a3e6-4876b4ee6efc");
    static final UUID lockStateCharUuid = UUID.fromString("049e8f08-78a3-443a-9517-58dab1ce721d");
    static final UUID heartbeatCharUuid = UUID.fromString("d6f3af9a-cea4-4220-a7ee-8eced1534af3");
    static final UUID batteryCharUuid = UUID.fromString("8c0a3f8b-fccb-482a-8406-e6ad57b324f4");
    static final UUID attributeRequestCharUuid = UUID.fromString("a84c417a-3380-4a4b-a885-f926a647bb3c");
    private static final UUID configCharUuid = UUID.fromString("9c6edb37-11e7-4055-9fc7-ee27d10d6848");
    private static final UUID logCharUuid = UUID.fromString("0063046d-51f7-4c5b-be3a-37fce82a5500");

    static final UUID batteryUpdateCharUuid = UUID.fromString("811ce202-883e-4aea-af13-420353c05f7e");

    static final UUID featureFlagsCharUuid = UUID.fromString("c7de1b97-882d-4c52-9a79-8f87bd9a9a4f");
    static final UUID commsBoardCharUuid = UUID.fromString("0e1cc964-da87-4ba7-9490-05045b1d06ab");
    static final UUID deviceNameUuid = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");
    static final UUID signalCharUuid = UUID.fromString("3022c979-a94b-47c6-ad0d-ac1daa39114d");

    // The position of a key in this list is the index sent to the device.
    private static final String[] firmwareVersionHashes = {"2f55d7cf4c8eef2582fd367bcc753cbc", "d3a8dc4b3dd6c9600044307bbf504ca4",
            "5e532e6935b8775aed80020ac6670c8a", "f9b610cf5baecd95b5d385932b84b8c0", "abe76ebc6011a5c24b912d0184a66b1c",
            "00a897308194b061f04d5c6fb9c677b1", "aab2d012ad1f197d609cce875dc26235", "e0e7178179f3e655031e923952f7f82b",
            "429e0259ee1b5e9393782dc8600ffd97", "61b135be0290584db143d108fdae7d6e", "8c588ada3fbc14bd21f24393c226e127",
            "fdd808d6741149c87a26ab847831f2b9", "2846831230e3059a35bddf92ce6c5191", "4bde45cf1150027a9ac0e949619df32a",
            "067ecc9533a0f8a8bbce5eb209efa790", "a5955b8da61acaa7c74126900fb90d2e", "98cacd7f347448ce8251ea4b71f4a85c",
            "0941f6d9ed74ecab83ea367204a22c8e", "bd9a2d750e598b7cd5a9e375281e03bd", "a924f83982a03a602f942e09665b130d",
            "8705e62a2e1cac9019be882fa020556b", "08e887770d9e974c16b39aa884262332", "b4444d48aa7c5a5ece3ce067c71feabc",
            "bf8a640e920b712bd902bb0b4671696f", "af088932a6ac9b6f591e7facdc927200", "7c5af63330bc0b6ea8a64d39974ccbe2",
            "efcdc476bb944e35de5e56b9d5607555", "88c6fd7cd4e2ee14fb4edbab6a24f030", "34430121e5f54ef7c2ea64830e2f993c",
            "498625844e8e3338182f2a9519f97247", "d8f51a79b8bfe06152889734c82b9763", "077cdadda7262565f4b3cf15588fc7bc",
            "9c9957c2c4008bead53d519560365943", "cbae10ee4d86090654a20bf163e90c1e", "abc241053530273f06ac1c8127f6075d",
            "f6333f53192a6243c04ce231e2ebb327", "5e01d4f5adaa621dda7f850b5f482e06", "0eceb2b15fb2694a982faa9374132177",
            "5e558c8bb298e634c759ccf8e7e48bf1", "fc693c09a16faab7806e64249b419e65", "122af895eb502e35661b5458c3f37ab2",
            "1c778d91ef0418b0d6d9f9b86fa2dad6", "429b71bf692ff2086bca3c99982dd78f", "1f1ba0df70254f2e9ccc3bc7ba88c836",
            "007b7154cc2ec1f69464d5ce4959d0a2", "bc922ae18cd7c573b1a5f83e1a2fbce3", "a4fafb274d4da599f36b2f42d23ca33e",
            "32e7577c094da4615fce453646d6a403", "a239dc94471980d660de196dd0fdccea", "00bb1bc07bcde6dc7f5b046643323ac7",
            "7ff3a3bc1d4b2baa333910ebccf26868", "19b1556afc2a38e80bb395d676c7e7e5", "5c7338074dc758a9bdb446ea64337904",
            "bbc615b279a5d0b50d09184b67548530", "d253593d60c19a516ff87f04ac112b8c", "f82786a2b7a85e9da75602ef43895491",
            "fcbd8d6df2e5ee8512b0fd98a02305bc", "908c0b4f8e6e721f18d2af994431aec5", "d630f0cf10f1da782fcc420793f255ec",
            "5dcf999f5552ba50ebab82427196f856", "5aed05eac94c9b7d695e54d5069a2450", "3ab6120bcf746a0a599053c32afc2ffd",
            "74a42e34a3559a6c43a3615229227d5a", "8dafcd8fe99e184aaae814eb17939f73", "9cc2e7af05b9ddc69065e631fbe9392e",
            "714e337be3e9d80bf6f1664a8ffda010", "8c6aa6c5cef87be4e22bcc8223fd1db9", "719f9949bc657f7df8adedb96dbe869a",
            "35a0dbb47f6fddb9c84bea07ae028d36", "a752e6d1a9f5aa8d500f2614769ff841", "6ca23ad8ddc7350f74bff63393552f2a",
            "5f47464cb92e6bacc6a9bd6155e34e37", "8e09987b51708129b6628adda93ea283", "329426dec906a35ee318fec9a09c455d",
            "e7a65894285f4fd73fa5ff1b585c302c", "2e1a74139f76e17f0132f86a8e9c81a4", "2a6be26df8e7f8a9594778819eea2449",
            "17b78ea9f8173e6fb2b99386b581652b", "6c6ef9337f747aa9499463b22225d9e0", "5307a480070689c701e7313ab254bb67",
            "d9f47f341bd2d7ef6e12c8b8dfd0e721", "44b9d7cb7aa71b767c1b4beb97b0d073", "d1f65828d71c6ba2665c0cb00bd14ca2",
            "36e0355b6dd6da92b56bd6d6619809fa", "74defe8083daa3029de2069fd34f052e", "7101147ae0c3a81c957a5651f28ce408",
            "d9b42915fa81d77bf26e45b8aaf9cfdb", "13006eeb4783786f5be341bc4802b8d6", "e50a0a8a94df91f5444c8713e2a43f09",
            "8d5ed0bb14379663d09879f0dfc6ae2d", "a865c8ecf32ddb6f7fc48ee947d205cc", "e761c9d86cab64e4f0b966133d581a1c",
            "1ad070536e79cd6e3fb4076ae30e488b", "d5bc7459cc0bf2f62722bb10f910626b", "b397bda2eb9ce3e426a4b13b39966ae9",
            "4ca7f39afc406429bf4fbe03e626acf5", "1061177f4b431b2f0d952d804c7798b5", "7de2c84eb54adec9d1b651f1dcc29906",
            "2d8578aa0cc7d8c9dd571aabbfa89583", "8a343f0139e8d5ca260bd9e463b3f3c0", "1fa0875a7471067a37edcd76d38b91b5",
            "312e1e7386532253cdbadf9f2a574bb1", "1450fdf5c295e51e39869a630e9783d7", "bf873edc8b7e82638c18db3b6a7e9616",
            "2678301d8ba6f8dc10ef1a851adb1288", "9a7087ca41ab6b14e6cbe02f4700fae8", "8266331713422103bfecfb043e175ad3",
            "420cb2aff7976ebf4af87bef35d37c73", "f42065140f6d4329588c95b53fcecccb", "63debc62ac1422715056a606531d767b",
            "7069faab785edd83818df990a85ef8c5", "bfd1f4c1a1f089669e04b8706df23dc8", "531cf4da630df3c4ad79f56186154cc5",
            "1e707aa5666d89e28e8c868b585890dd", "c754d10165293a7664db444e01b1f894", "8749a9845fa8154605a22ce820bb7fc7",
            "9720252825f66b6c93d4920f47ab0dff", "c226838b8374c5ef25df05d1a83a8691", "7c7bfe5a9d05a10c42bad9c9f3bdfc98",
            "065db86e6a397c07d3d8897d2d349831", "bda1c358c7bbb4d6c2f3ab2537959f13", "460db1845f3b1cdded467921754bea2c",
            "8b43957830bdcdd60885470740a08928", "0a7862ae0a7aa68e4a07aa060830506b", "bb44d9097cf7f9ea5ed13ac9ba79b780",
            "644450ad097efe03f916adad3a7613d8", "3083ee4ddc0dc0046d29a7c168a90b39", "cd5e7c66b8bb1d09d31ef36ca0db31dd",
            "bf16d044bc5611c99158e22e1087fda6", "6e61a0523ee1a3283bca72de147279ed", "609a3ac6032be9d5a51417f05c7343fe",
            "107abea0ee0c7f04c3331aff97ac0379", "e8fa0e0e258d8ae562e3e634618c8596", "3ccda406cd2edc8fcce0c7df6c7eb440",
            "5be0454e1b6c4c3e5130251bff72250c", "9b161812a5ec117def5a14650aee2c21", "3643ec29b43fb7ea1f75b8ac604bcc87",
            "cbe16b451e5c1c98f5297c705a010cb0", "063eecb72b1d27f1fc56cd0a03f52f71", "fce0f64ac8e15321ecfb7e9084d3e320",
            "c43e91f026d3fdffd9ff54dc2961711c", "91d7a0f660b755f2e289116bae47b002", "746db48f9d9e4e5b78c9064ae75e96c6",
            "a966b9c3b18946f8ae9d991af8f73b82", "2f483ee7aa1922a63d0efda3cc295031", "5180dbbc89939b27b94bcdc18e37e45d",
            "a7e0957187c66135a3ddc7b2f5b239d3", "56cd65427d02007f4d288d7f5d551487", "e1919359bbda766e7e7eade33e470b73",
            "6cafa1185857bb4dfa67692479f36b60", "44c972e4adb48fb6063cac8bc3003142", "02d721d47c57ff0bea0be589ef121eb4",
            "5472675c8c611914b1957686da43e9b2", "708cbef52623a20657074806fb2ad573", "81b2264ebeea8b3aea1b6f1c16124c16",
            "5e918f4ceaae7fe0bf117e47187713d7", "ef257b2bd287397d9941ec0939160dc0", "e82b36e9210d487ac356daa09f929cc6",
            "8f3f4dea8d7b086bbe6ca88559834aac", "a76cf8c230aab104753328d3163a365e", "bbdf72d55d74f1c0b0bba44f78ac544d",
            "8dbb9dfc848b2cdc8285d445caaced6a", "b5feb33f40eae72cbaaca3f0187e9462", "943bf55c5341fd3e3c90c1f1b67a8481",
            "6fcbf2d4c19bc0b1a9ea83270c276e88", "bb92fb308f419ae63964b77a00f8f92a", "9297739a6c9adaf5f29af0ce0a585e70",
            "4fedfcae07384b5e88866f14a55b96ed", "9f4423d30e33f9a2d4fb26d6cb30d4e9", "c9d2ac254f8a3892dbe02fe35c35bfea",
            "318b413e80a42d3606ff6649134cc615", "abf9372d5a7b8e53636eddf5a8dfe26d", "c87c6613ec52c91503a9dc110a44827e",
            "b342480ea26a4a47305714220e749ca3", "a35cb10f0f0f3c7ea7d49aa296bbe5ca", "19b2332bd21484b414448151167815b6",
            "629bf806eca7593689532ccb1629b00f", "09932ae68e83fc740ebcfd07fbe57007", "51287c3f8cb5f52d8919e5f7c9270a7a",
            "6e3da1f0d4a2ca3958051ab0339e71ad", "afade2a83dda605d0554b245a3c66667", "0ccee9cdcb438c87df56040487d783aa",
            "0c31a07b4b44d7e66f6ac40cded09b6f", "58390c883f3a149fdbf2753c9cc70a8c", "2130557e21c4e6af2663bd865c2c2c01",
            "efbcd310148e68e7a168a07738f7ef21", "2bd6f8ac3e956c875630d207cd8321e4", "e4e3a7fae9303e666c283e7158c739a3",
            "91d644229af0f6287e2c9639144e5add", "5a1d875ef81933203d701616f0527d8f", "12eeaca42351fa2180bb50350e778be8",
            "95489cf2fddf7a4c6b5c924224753127", "db6db62d9353e0e1d89becac25189641", "780bf20b69421c74608af8b96e71d755",
            "e7b5a970cfe860b3abf1ebaa2d4fd478", "21d17e25310717bfbe421a095b6cb9f3", "b3e8e1e0c4126f0b85f616aaf58ba22f",
            "c77f0a0268338fe45a68f7d581cf2f5b", "a18a15fb910a8983d7a51532aa23c853", "f2ed080389078b3fbea5b448f1bd2438",
            "838408bbdcad583ba8a2c84439880c9b", "b92bc91406a0cf0cc800eaea72bbf2c3", "8aafc572de76921aea7528abe775a53a",
            "b7e85821836438c50cd1ed3772ae4352", "95d610bf881737c0a5357b520d81fdae", "84c156bc88570cd5ce05ce8baf034e4d",
            "02742d1878b505ee367a47f22d3852f0", "d8bc96be8c643118660142bd6ccace50", "c0541bd5fc2b884dd32309da7703053c",
            "c8b4d1ca536ee30ff39bd1903a356492", "011af9cffb6225187e2164b2128ba127", "982c8a1dce3d2365e325e7d943bd1c8b",
            "a197b33412f7749e4830f7693093827c", "dbf47aeb0db228a579bb80880169d639", "b6bdea7dd29f3c78735e8e1b7d6f8453",
            "ff540498e0aaccb5b938289befc2de17", "e9846a7423afb81970773308413ee37a", "c949f561a315ffd258ea6e4e5e2cc419",
            "e3efbf09ffa91416d3bec2cb68a7e712", "3e048897486ce1bec7798e470fd85bc6", "00932c1e5d955ac1f3946740154bc39c",
            "00ab6f0c2cb278a2fed2eb97a66268d3", "4a9cb2800e9e4c69f1664701a21b6441", "d5ec44af390201688d7c2f6fa827e835",
            "ee217ea43d21ddddd50c840bc608500c", "a4aba16726129221af4ae5c132bfc953", "38d8fff97120ad7b543a8cf179e98ab3",
            "c19789551180509a6fa0699a2333e8ad", "3f7f43b66773788a938493fb65becb77", "486d8b1af72cd9ffc2f50639c001327a",
            "9f4c4ffaced660b70ef1750af6b257a2", "370e5e05bec6775c0f79a8afe3e1e640", "c42017f9abeba544578a47eec56318e9",
            "5b1b63e6e039312dddaa907fef4d266b", "f7f88ba9da428dc491c24c8e446316b0", "46433e54a48994ce5dbe3f503181f6ab",
            "976baad392a31557a02a6aeef2a61ed7", "7408e7861ff4d4128cc93ddcc94b24fd", "21dfbcc058b9a643f5b8a9a8ddc1d0c0",
            "962dea1eba4687013da86e12edd06a69", "b03cf2cec525bfc3ea19cdff17ca8e70", "50ca6fb7e933fdfb4d95bfdcaa91df93",
            "51c3c25b4ee1fcaf5b9fd02d6b10347a", "5c9660db1287912d7f7fe9960d198aa4", "b6f444e6a867bcfc219fb19609d7ac21",
            "82e5e8f0da8549a6642a87a026454540", "2c3e5f85239506d6457f8ed4e947c258", "af9f66e46da6a4cd7c8d4d38dd3038d9",
            "4787aaabe88df4d15b54aa4fe4696f4f", "9909567e86d57e4ce67dbd593e3a6e29", "bbe462d56814a3c7b49cf7312845225f",
            "c07fa639475922bf9a93613c9c6edf91", "c92008fdb811da103bedcdd802757325", "5dcd1a5d4bdf8678cc17db3005356cdd",
            "40f77abfef040444d120ee3efed640d1", "a119dea9f5d437324731c07a0e6c0483"};


    private static DeviceConnection instance = null;

    MessageQueue commandQueue;
    private ReceiveBuffer segmentAssembler;
    GattQueue gattWriter;
    private Runnable idleTimeoutTask;
    private Runnable connectTimeoutTask;
    short modelIndex;

    private long deviceId;
    private String imei;
    private String firmwareVersion;

    BluetoothGattCharacteristic firmwareRevisionCharacteristic = null;
    BluetoothGattCharacteristic commandWriteCharacteristic = null;
    BluetoothGattCharacteristic commandCharacteristic = null;
    BluetoothGattCharacteristic statusCharacteristic = null;
    BluetoothGattCharacteristic outboxCharacteristic = null;
    BluetoothGattCharacteristic imeiCharacteristic = null;
    BluetoothGattCharacteristic lockStateCharacteristic = null;
    BluetoothGattCharacteristic heartbeatCharacteristic = null;
    BluetoothGattCharacteristic batteryCharacteristic = null;
    BluetoothGattCharacteristic attributeRequestCharacteristic = null;
    BluetoothGattCharacteristic batteryUpdateCharacteristic = null;
    BluetoothGattCharacteristic featureFlagsCharacteristic = null;
    BluetoothGattCharacteristic commsBoardCharacteristic = null;
    BluetoothGattCharacteristic nameCharacteristic = null;
    BluetoothGattCharacteristic signalCharacteristic = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothDevice remoteDevice = null;
    private BluetoothGatt gatt = null;

    private static Context appContext;
    private WearableDevice capabilities = null;
    private ConnectionState connectionState = ConnectionState.R7ConnectionStateIdle;
    LockState lockState = LockState.R7LockStateLocked;
    final ArrayList<BluetoothDevice> scanResults = new ArrayList();
    ArrayList<BluetoothGattCharacteristic> characteristics = new ArrayList();
    private int creditBalance;
    private Date creditUpdatedAt = null;
    private Date balanceFetchedAt = null;
    private Date lastCreditRequest = null;
    short pendingSequence = 0;

    private ActivationState activationState = ActivationState.R7ActivationStateUnknown;
    String activationId = null;
    private Date activationTime = null;
    private String activationCode = null;
    private int activationMessageId = 0;
    private boolean activationFlag = false;
    private int activationFormat = 0;
    public WeakReference<DeviceListener> commandListener = null;
    public WeakReference<TrackerListener> trackerListener = null;
    public WeakReference<RangeListener> fileListener = null;
    public WeakReference<SessionListener> activationListener = null;
    public WeakReference<ServiceListener> messageListener = null;
    public WeakReference<MapListener> configListener = null;
    public WeakReference<RecordListener> logListener = null;
    private boolean disabled = false;
    private boolean setupStarted = false;
    private boolean firmwareRead = false;
    private boolean commsBoardRead = false;
    private boolean featureFlagsRead = false;
    String deviceName = null;
    boolean scanAll = false;
    private final DeviceGattCallback bleCallback;
    static Handler mainHandler;

    protected DeviceConnection() {
        this.bluetoothAdapter = ((BluetoothManager) appContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        bleCallback = new DeviceGattCallback(this);
        creditBalance = 0;
        creditUpdatedAt = null;
        balanceFetchedAt = null;
        lastCreditRequest = null;
        pendingSequence = 0;

        setConnectionState(ConnectionState.R7ConnectionStateIdle);
    }

    private void connectToDevice(final String address) {
        setConnectionState(ConnectionState.R7ConnectionStateConnecting);

        final SharedPreferences settings = appContext.getSharedPreferences("uk.vallaren.connect", 0);
        final String accountKey = "R7_MAC_" + address;

        if (settings.contains(accountKey) && (settings.getLong(accountKey, 0) > 0)) {
            this.deviceId = settings.getLong(accountKey, 0);
            new StringBuilder().append("ID GOT ").append(deviceId);
        } else {
            final SharedPreferences.Editor editor = settings.edit();
            this.deviceId = this.generateRandomId();
            editor.putLong(accountKey, this.deviceId);
            editor.apply();
            new StringBuilder().append("ID MDE ").append(deviceId);
        }

        this.setupStarted = false;
        this.firmwareRead = false;
        this.commsBoardRead = false;
        this.featureFlagsRead = false;

        final BluetoothDevice device = this.remoteDevice = this.bluetoothAdapter.getRemoteDevice(address);
        try {
            this.gatt = device.connectGatt(DeviceConnection.appContext, false, this.bleCallback, BluetoothDevice.TRANSPORT_LE);
        } catch (Exception exception) {
            exception.printStackTrace();
            this.gatt = this.remoteDevice.connectGatt(DeviceConnection.appContext, false, this.bleCallback);
        }

        this.refreshGattCache(this.gatt);
        this.gattWriter = new GattQueue(this.gatt);
    }

    private void loadCapabilities(final String model) {
        WearableDevice capabilities = DeviceFactory.createDevice(this.remoteDevice.getName(), model, this);
        if (capabilities != null) {
            this.capabilities = capabilities;

            for (BluetoothGattCharacteristic bluetoothGattCharacteristic :  this.characteristics) {
                this.capabilities.enableParameter(bluetoothGattCharacteristic.getUuid());
            }

        } else {
            if (this.trackerListener != null && this.trackerListener.get() != null) {
                mainHandler.post(new DeviceErrorTask(this));
            }
        }
    }

    private void notifyReady() {
        this.trackerListener.get().onIdle();
    }

    private void notifyDiscoveryChange(final ConnectionState newState, final ConnectionState oldState) {
        if (newState == ConnectionState.R7ConnectionStateDiscovering) {
            this.commandListener.get().onDisconnected();
        }

        if (oldState == ConnectionState.R7ConnectionStateDiscovering) {
            this.commandListener.get().onConnected();
        }

    }

    private void ensureCreditLoaded() {
        if (this.balanceFetchedAt == null) {
            this.fetchCreditBalance();
        }
    }

    void sendMessageAck(final short msgId) {
        if(msgId != 0) {
            new StringBuilder().append("DM ").append(msgId);
            this.sendCommand(new DeleteMessageCommand(this.deviceId, this.modelIndex, msgId));
        }

    }

    void pumpCommandQueue() {
        if (this.commandQueue != null && !this.commandQueue.busy) {
            this.sendNextQueuedCommand();
        }

    }

    void handleCharacteristicUpdate(final BluetoothGattCharacteristic characteristic, final byte[] newValue) {
        if (characteristic.equals(this.firmwareRevisionCharacteristic)) {
            new StringBuilder().append("FIRMARE ").append(this.firmwareRevisionCharacteristic.getStringValue(0).replaceAll("[^\\p{Print}]", ""));
            if (this.firmwareRevisionCharacteristic.getValue().length > 0) {
                this.firmwareRead = true;
                this.tryCompleteSetup();
            } else {
                this.disconnect();
            }

        } else {
            String nextName;
            if (characteristic.equals(this.nameCharacteristic)) {
                nextName = new String(this.nameCharacteristic.getStringValue(0));
                nextName = nextName.replace("\u0000", "");
                new StringBuilder().append("NAME READ : ").append(nextName);
                if (!nextName.equals(this.deviceName)) {
                    this.deviceName = nextName;
                    if (this.trackerListener != null && this.trackerListener.get() != null) {
                        mainHandler.post(new DeviceNameChangedTask(this));
                    }
                }
            }

            if (characteristic.equals(this.commsBoardCharacteristic)) {
                this.commsBoardRead = true;
                this.tryCompleteSetup();
            }

            if (characteristic.equals(this.featureFlagsCharacteristic)) {
                new StringBuilder().append("MR: ").append(this.featureFlagsCharacteristic.getValue().toString());
                this.featureFlagsRead = true;
                this.tryCompleteSetup();
            } else {
                Short id;
                if (characteristic.equals(this.commandCharacteristic)) {
                    this.segmentAssembler.append(characteristic.getValue());
                    byte[] msg = this.segmentAssembler.extractMessage();
                    if (msg != null) {
                        this.handleIncomingPacket(msg);
                        this.sendNextQueuedCommand();
                    }
                } else {
                    if (characteristic.equals(this.statusCharacteristic)) {
                        id = this.statusCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0).shortValue();
                        if (this.messageListener != null && this.messageListener.get() != null) {
                            mainHandler.post(new MessageStatusTask(this, id));
                        }

                    } else if (characteristic.equals(this.outboxCharacteristic)) {
                        new StringBuilder().append("Outbox ").append(HexUtil.toHex(this.outboxCharacteristic.getValue()));
                        ByteBuffer wrapped = ByteBuffer.wrap(this.outboxCharacteristic.getValue());
                        long targetId = (long) (wrapped.get() & 255) << 8 | (long) (wrapped.get() & 255);
                        targetId = targetId << 8 | (long) (wrapped.get() & 255);
                        targetId = targetId << 8 | (long) (wrapped.get() & 255);
                        targetId = targetId << 8 | (long) (wrapped.get() & 255);
                        short appIndexx = (short) wrapped.get();
                        short msgIndex = wrapped.getShort();
                        if (msgIndex != 0) {
                            new StringBuilder().append("MESSAGE STATUS UPDATE ").append(targetId).append(" ").append(appIndexx).append(" ").append(msgIndex);
                            if (targetId == this.deviceId && appIndexx == this.modelIndex) {
                                if (this.messageListener != null && this.messageListener.get() != null) {
                                    mainHandler.post(new TransmittedMessageTask(this, msgIndex, targetId, appIndexx));
                                }
                            } else if (appIndexx == -1) {
                                if (this.messageListener != null && this.messageListener.get() != null) {
                                    mainHandler.post(new MessageTransmittedTask(this, msgIndex));
                                }
                            } else if (appIndexx == 0) {
                                this.sendAcknowledge(msgIndex, targetId, appIndexx);
                                if (this.activationMessageId != 0 && msgIndex == this.activationMessageId) {
                                    this.scheduleIdleTimeout(true);
                                    mainHandler.postDelayed(new ResumeTask(this), 5000L);
                                }
                            }
                        }

                    } else if (characteristic.equals(this.lockStateCharacteristic)) {
                        id = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0).shortValue();
                        LockState nextLockState = LockState.copyValues()[id.intValue()];
                        if (this.lockState != nextLockState) {
                            this.lockState = nextLockState;
                            if (this.lockState == LockState.R7LockStateIncorrectPin) {
                                this.lockState = LockState.R7LockStateLocked;
                            }

                            new StringBuilder().append("LS TO ").append(this.lockState);
                            if (this.trackerListener != null && this.trackerListener.get() != null) {
                                mainHandler.post(new LockStateChangedTask(this));
                            }
                        }

                    } else if (characteristic.equals(this.imeiCharacteristic)) {
                        this.imei = characteristic.getStringValue(0).replaceAll("[^\\p{Print}]", "");
                        if (this.imei.trim().isEmpty()) {
                            this.imei = null;
                        }

                    } else if (characteristic.equals(this.heartbeatCharacteristic)) {
                        if (this.heartbeatCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) > 0) {
                            this.handlePositionUpdate(this.heartbeatCharacteristic.getValue());
                        }

                    } else if (characteristic.equals(this.batteryCharacteristic)) {
                        int batteryPercentage = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                        new StringBuilder().append("Battery Update ").append(batteryPercentage);
                        if (this.trackerListener != null && this.trackerListener.get() != null) {
                            mainHandler.post(new BatteryUpdateTask(this, batteryPercentage));
                        }

                        if (DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeFriendlyName)) {
                            this.requestNameRead();
                        }

                    } else {
                        this.handleGenericCharacteristic(characteristic);
                    }
                }
            }
        }
    }

    private void handleGenericCharacteristic(BluetoothGattCharacteristic characteristic) {
        DeviceParameter parameter;
        if (this.capabilities != null && (parameter = this.capabilities.findParameter(characteristic.getUuid())) != null) {
            this.capabilities.onParameterChanged(characteristic.getUuid(), characteristic.getValue());
            if (this.trackerListener != null && this.trackerListener.get() != null) {
                mainHandler.post(new ParameterChangedTask(this, parameter));
            }

        }
    }

    private void handleCommandResponse(short status, CommandType type, byte[] payload) {
        if (type == CommandType.R7CommandTypeGetNextMessage) {
            if (status != 0) {
                if (this.messageListener != null && this.messageListener.get() != null) {
                    mainHandler.post(new PacketAckTask(this, status, payload));
                }
            } else {
                if (this.messageListener != null && this.messageListener.get() != null) {
                    mainHandler.post(new ResetSessionTask(this));
                }

            }
        } else {
            if (type == CommandType.R7CommandTypeSendMessage) {
                if (this.messageListener != null && this.messageListener.get() != null) {
                    mainHandler.post(new DeviceStatusAckTask(this, status));
                }
                return;
            }
            if (type == CommandType.R7CommandTypePin) {
                new StringBuilder().append("R7CommandTypePin Response -> ").append(status);
                return;
            }
            if (type == CommandType.R7CommandTypeAcknowledgeMessageStatus || type == CommandType.R7CommandTypeSendFileSegment) {
                return;
            }
            if (type == CommandType.R7CommandTypeActionRequest) {
                int action = status >> 8 & 255;
                new StringBuilder().append("R7CommandTypeActionRequest Response ").append(action);
                try {
                    CommandActionRequestType requestTypeResponse = (CommandActionRequestType.copyValues())[action];
                    if (requestTypeResponse == CommandActionRequestType.R7CommandActionRequestPositionUpdate || requestTypeResponse == CommandActionRequestType.R7CommandActionRequestPositionUpdateLastKnown || requestTypeResponse == CommandActionRequestType.R7CommandActionRequestTypeMailboxCheck || requestTypeResponse == CommandActionRequestType.R7CommandActionRequestTypeSendAlert || requestTypeResponse == CommandActionRequestType.R7CommandActionRequestTypeSendManual || requestTypeResponse == CommandActionRequestType.R7CommandActionRequestGeofenceCentre || requestTypeResponse == CommandActionRequestType.R7CommandActionRequestCancelAlertMode || requestTypeResponse == CommandActionRequestType.R7CommandActionRequestTypeToggleWatchState || requestTypeResponse == CommandActionRequestType.R7CommandActionRequestSelfTest) {
                        if (this.trackerListener != null && this.trackerListener.get() != null) {
                            mainHandler.post(new SendTypeTask(this, type));
                        }
                    } else if (requestTypeResponse == CommandActionRequestType.R7CommandActionRequestTypeBatteryUpdate) {
                        this.gattWriter.read(this.batteryCharacteristic);
                    } else if (requestTypeResponse == CommandActionRequestType.R7CommandActionRequestShippingMode) {
                        mainHandler.postDelayed(new ShutdownTask(this), 1000L);
                    }

                } catch (Exception exception) {
                    new StringBuilder().append("Unknown R7CommandTypeActionRequest command").append(action);
                    exception.toString();
                }

            } else if (type == CommandType.R7CommandTypeDeleteMessage) {
                // A delete acknowledgement needs no further handling.

            } else {
                if (type != CommandType.R7CommandTypeInternal && type != CommandType.R7CommandTypeGenericAlert) {
                    if (type == CommandType.R7CommandTypeSerialDump) {
                        if (this.trackerListener != null && this.trackerListener.get() != null) {
                            mainHandler.post(new SerialDumpTask(this, payload));
                        }

                    } else {
                        if (type == CommandType.R7CommandTypeGetGprsConfig) {
                            this.handleGprsConfig(payload);
                            return;
                        }

                        if (type != CommandType.R7CommandTypeSetGprsConfig) {
                            if (type == CommandType.R7CommandTypeGetParameter) {
                                this.handleGetParameter(status, payload);
                                return;
                            }

                            if (type == CommandType.R7CommandTypeSetParameter) {
                                this.handleSetParameter(status, payload);
                                return;
                            }

                            if (type == CommandType.R7CommandTypeTrackerStatus) {
                                this.handleTrackerStatus(payload);
                                return;
                            }

                            if (type == CommandType.R7CommandTypeGetLogListing) {
                                this.handleLogListing(payload);
                                return;
                            }

                            if (type == CommandType.R7CommandTypeGetLogIndex) {
                                this.handleLogIndex(payload);
                                return;
                            }

                            if (type == CommandType.R7CommandTypeGetLogSegment) {
                                this.handleLogSegment(payload);
                            }
                            return;
                        }

                        if (this.configListener != null && this.configListener.get() != null) {
                            mainHandler.post(new FlushTask(this));
                        }
                    }
                } else {
                    if (this.trackerListener != null && this.trackerListener.get() != null) {
                        mainHandler.post(new NotifyTypeTask(this, type));
                    }

                }
            }
        }
    }

    void sendNextQueuedCommand() {
        QueuedMessage nextMessage = this.commandQueue.poll();
        if (nextMessage != null) {
            // Send Command
            this.commandQueue.busy = true;
            this.gattWriter.write(this.commandWriteCharacteristic, nextMessage.getPayload());

            if (nextMessage.getType() == CommandType.R7CommandTypeSendFileSegment) {
                if (this.fileListener != null && this.fileListener.get() != null) {
                    mainHandler.post(new FileProgressTask(this, nextMessage));
                }

                if (nextMessage.getSequence() == nextMessage.getPacketCount()) {
                    if (this.fileListener != null && this.fileListener.get() != null) {
                        mainHandler.post(new NotifyCompleteTask(this));
                    }
                }
            } else if (nextMessage.getMessageId() != 0) {
                if (this.messageListener != null && this.messageListener.get() != null) {
                    mainHandler.post(new WriteResultTask(this, nextMessage));
                }

                if (nextMessage.getSequence() == nextMessage.getPacketCount()) {
                    if (this.messageListener != null && this.messageListener.get() != null) {
                        mainHandler.post(new WriteCompleteTask(this, nextMessage));
                    }
                }
            }
        }

        this.scheduleIdleTimeout(true);
    }

    private void deductCredit(final int deduction) {
        int newBalance = 0;
        if (this.creditBalance >= deduction) {
            newBalance = this.creditBalance - deduction;
            if (newBalance < 0) {
                newBalance = 0;
            }
        }

        this.updateCreditBalance(newBalance);
    }

    private void handleMessageCommand(short status, CommandType type, byte[] payload) {
        if (type == CommandType.R7CommandTypeGetNextMessage) {
            if (status != 0) {
                if (this.messageListener != null && this.messageListener.get() != null) {
                    mainHandler.post(new PacketReceivedTask(this, status, payload));
                }
            } else if (this.messageListener != null && this.messageListener.get() != null) {
                mainHandler.post(new ClearSessionTask(this));
            }
        } else {
            if (type == CommandType.R7CommandTypeSendMessage) {
                if (this.messageListener != null && this.messageListener.get() != null) {
                    mainHandler.post(new DeviceStatusTask(this, status));
                }

            }
        }
    }

    private boolean handleCreditUpdate(byte[] payload) {
        payload[0] = 0;
        payload[1] = 0;
        ByteBuffer wrapped = ByteBuffer.wrap(payload);
        wrapped.get();
        int bal = wrapped.getInt();
        if (bal < 0) {
            bal = 0;
        }

        this.updateCreditBalance(bal);
        return true;
    }

    private void handleActivationFeedback(short status, CommandType type, byte[] payload) {
        if (type != CommandType.R7CommandTypeGetNextMessage) {
            return;
        }

        int appIndexx = payload[0];
        int feedbackCode = payload[1];
        if (this.modelIndex != appIndexx && appIndexx > 0) {
            return;
        }

        new StringBuilder().append("FC ").append(feedbackCode).append(" [Actual ").append(appIndexx).append("]");
        boolean updateSessionStatus;
        if (feedbackCode == 0) {
            updateSessionStatus = this.handleDesistStatus(ActivationDesistStatus.R7ActivationDesistStatusNoActivation);
        } else if (feedbackCode == 1) {
            updateSessionStatus = this.handleDesistStatus(ActivationDesistStatus.R7ActivationDesistStatusNoApp);
        } else if (feedbackCode == 2) {
            updateSessionStatus = this.handleCreditUpdate(payload);
        } else if (feedbackCode == 3) {
            updateSessionStatus = this.handleActivationData(payload);
        } else if (feedbackCode == 4) {
            updateSessionStatus = this.handleActivationStatus(payload);
        } else if (feedbackCode == 5) {
            updateSessionStatus = this.handleDeactivation(payload);
        } else {
            new StringBuilder().append("Unknown FM ").append(feedbackCode);
            updateSessionStatus = true;
        }

        if (updateSessionStatus && status != 0) {
            new StringBuilder().append("Should Delete ").append(status);
            this.sendCommand(new DeleteMessageCommand(this.deviceId, (short) 0, status));
        }

    }

    boolean handleDesistStatus(final ActivationDesistStatus status) {
        if (this.activationState == ActivationState.R7ActivationStateActivated) {
            this.clearActivation();
            if (this.activationListener != null && this.activationListener.get() != null) {
                mainHandler.post(new SendTask(this, status));
            }

        }
        return true;
    }

    // Maps an attribute code requested by the device to the characteristic that is read.
    void readAttribute(byte[] payload) {
        short attributeCode = ByteBuffer.wrap(payload).getShort();
        if (this.gattWriter != null) {
            if (attributeCode == 11 || attributeCode == 12) {
                this.gattWriter.read(this.firmwareRevisionCharacteristic);
            } else if (attributeCode == 87 || attributeCode == 88) {
                this.gattWriter.read(this.imeiCharacteristic);
            } else if (attributeCode == 39 || attributeCode == 40) {
                this.gattWriter.read(this.lockStateCharacteristic);
            } else if (attributeCode == 83 || attributeCode == 84) {
                this.gattWriter.read(this.heartbeatCharacteristic);
            } else if (attributeCode == 106 || attributeCode == 107) {
                this.gattWriter.read(this.batteryCharacteristic);
            } else if (attributeCode == 15 || attributeCode == 16) {
                this.readCharacteristicByUuid(configCharUuid);
            } else if (attributeCode == 19 || attributeCode == 20) {
                this.readCharacteristicByUuid(logCharUuid);
            } else if (attributeCode == 201 || attributeCode == 202) {
                this.readCharacteristicByUuid(batteryUpdateCharUuid);
            } else if (attributeCode == 217 || attributeCode == 221 || attributeCode == 225 || attributeCode == 228
                    || attributeCode == 231) {
                // The whole group is read once its last attribute is requested.
                if (attributeCode == 231 && this.trackerListener != null && this.trackerListener.get() != null) {
                    this.readCharacteristicByUuid(this.capabilities.findParameterByCode(217).getUuid());
                    this.readCharacteristicByUuid(this.capabilities.findParameterByCode(221).getUuid());
                    this.readCharacteristicByUuid(this.capabilities.findParameterByCode(225).getUuid());
                    this.readCharacteristicByUuid(this.capabilities.findParameterByCode(228).getUuid());
                    this.readCharacteristicByUuid(this.capabilities.findParameterByCode(231).getUuid());
                }
            } else if (attributeCode > 255) {
                DeviceParameter parameter = this.capabilities.findParameterByCode(attributeCode);
                if (parameter == null) {
                    new StringBuilder().append("Don't know attribute").append(attributeCode);
                } else {
                    this.readCharacteristicByUuid(parameter.getUuid());
                }
            }
        }
    }

    void saveActivation(final ActivationState state, final String theId, final String code, final int msgId,
                        final boolean doCreditCheck, final int contentFormat) {
        String key = "R7_ACT_" + this.deviceId + "_" + this.modelIndex;
        String keyTime = "R7_ACT_TIME_" + this.deviceId + "_" + this.modelIndex;
        String keyState = "R7_ACT_STATE_" + this.deviceId + "_" + this.modelIndex;
        String theCode = "R7_ACT_ACT_" + this.deviceId + "_" + this.modelIndex;
        String msgKey = "R7_ACT_MSG_ID_" + this.deviceId + "_" + this.modelIndex;
        String saKey = "R7_ACT_SA_" + this.deviceId + "_" + this.modelIndex;
        String pfKey = "R7_ACT_PFORMAT_" + this.deviceId + "_" + this.modelIndex;
        SharedPreferences.Editor editor = appContext.getSharedPreferences("uk.vallaren.connect", 0).edit();
        if (state == ActivationState.R7ActivationStateActivated) {
            editor.putString(key, theId);
        } else {
            editor.remove(key);
        }

        editor.putLong(keyTime, (new Date()).getTime());
        editor.putInt(keyState, state.ordinal());
        editor.putString(theCode, code);
        editor.putInt(msgKey, msgId);
        editor.putBoolean(saKey, doCreditCheck);
        editor.putInt(pfKey, contentFormat);
        this.activationId = theId;
        this.activationTime = new Date();
        this.activationState = state;
        this.activationCode = code;
        this.activationMessageId = msgId;
        this.activationFlag = doCreditCheck;
        this.activationFormat = contentFormat;
        editor.commit();
    }

    private boolean handleDeactivation(byte[] payload) {
        this.clearActivation();
        if (this.activationListener != null && this.activationListener.get() != null) {
            mainHandler.post(new ActivationStateErrorTask(this));
        }

        return true;
    }

    private void handleLogIndex(final byte[] payload) {
        ByteBuffer wrapped = ByteBuffer.wrap(payload);
        byte[] logNameArray = new byte[13];
        wrapped.get(logNameArray);
        if (wrapped.get() == 0) {
            ArrayList logIndices = Lists.newArrayList();
            if ((payload.length - 14) % 4 == 0) {
                LogEntry previousItem = null;
                for (int offset = 14; offset < payload.length; offset += 4) {
                    double idx = offset - 14;
                    int position = wrapped.getInt();
                    LogEntry item = new LogEntry();
                    item.setOffset(position);
                    item.setRank((int) (idx / 4.0) + 1);
                    item.setSize(0);
                    item.setEnabled(false);
                    item.setSubtitle((new String(logNameArray, Charsets.US_ASCII)).trim());
                    item.setTitle(item.getSubtitle().substring(0, 6));
                    logIndices.add(item);
                    if (previousItem != null) {
                        previousItem.setSize(position - previousItem.getOffset());
                    }

                    previousItem = item;
                }
            }

            if (this.logListener != null && this.logListener.get() != null) {
                mainHandler.post(new AppendEntriesTask(this, logIndices));
            }
        } else if (this.logListener != null && this.logListener.get() != null) {
            mainHandler.post(new ReportLogErrorTask(this));
        }

    }

    private boolean handleActivationData(byte[] payload) {
        ArrayList<Integer> spaceIndices = new ArrayList();

        byte[] passwordBuffer;
        for (int index = 0; index < payload.length; index++) {
            if (payload[index] == -1) {
                spaceIndices.add(index);
            }
        }

        if (spaceIndices.size() < 2) {
            return false;
        } else {
            byte[] loginString = new byte[spaceIndices.get(0) - 5];
            passwordBuffer = new byte[spaceIndices.get(1) - spaceIndices.get(0) - 1];
            byte[] creditBuffer = new byte[5];
            System.arraycopy(payload, 5, loginString, 0, loginString.length);
            System.arraycopy(payload, spaceIndices.get(0) + 1, passwordBuffer, 0, passwordBuffer.length);
            System.arraycopy(payload, 0, creditBuffer, 0, creditBuffer.length);
            String loginValue = new String(passwordBuffer, Charsets.UTF_8);
            String passwordValue = new String(loginString, Charsets.UTF_8);
            String capabilitiesValue = "";
            byte[] capabilityBuffer;
            if (spaceIndices.size() == 3) {
                capabilityBuffer = new byte[spaceIndices.get(2) - spaceIndices.get(1) - 1];
                int segmentLength = payload.length - spaceIndices.get(2) - 2 - 1;
                byte[] capabilityBufferSegment = new byte[segmentLength];
                System.arraycopy(payload, spaceIndices.get(1) + 1, capabilityBuffer, 0, capabilityBuffer.length);
                System.arraycopy(payload, spaceIndices.get(2) + 1, capabilityBufferSegment, 0, capabilityBufferSegment.length);
                capabilitiesValue = new String(capabilityBufferSegment, Charsets.UTF_8);
            }

            this.saveActivation(ActivationState.R7ActivationStateActivated, loginValue, passwordValue, 0, false, 0);
            this.handleCreditUpdate(creditBuffer);
            if (this.activationListener != null && this.activationListener.get() != null) {
                mainHandler.post(new CapabilityTask(this, capabilitiesValue, passwordValue));
            }

            return true;
        }
    }

    private void handleLogListing(byte[] payload) {
        ArrayList logNames = Lists.newArrayList();
        if (payload.length % 4 == 0) {
            int offset = 0;
            ByteBuffer wrapped = ByteBuffer.wrap(payload);

            while (offset < payload.length) {
                int logNumber = wrapped.getInt();
                if ((logNumber & -1073741824) == 0) {
                    logNames.add(String.format("%d.LOG", Integer.valueOf(logNumber)));
                }

                offset += 4;
            }
        }

        if (this.logListener != null && this.logListener.get() != null) {
            mainHandler.post(new AddEntriesTask(this, logNames));
        }

    }

    void updateCreditBalance(int newBalance) {
        this.creditBalance = newBalance;
        this.creditUpdatedAt = new Date();
        SharedPreferences.Editor editor = appContext.getSharedPreferences("uk.vallaren.connect", 0).edit();
        String key = "R7_CRE_BAL_" + this.deviceId + "_" + this.modelIndex;
        String dateKey = "R7_CRE_UPD_" + this.deviceId + "_" + this.modelIndex;
        editor.putInt(key, this.creditBalance);
        editor.putLong(dateKey, this.creditUpdatedAt.getTime());
        editor.commit();
        if (this.trackerListener != null && this.trackerListener.get() != null) {
            mainHandler.post(new CreditUpdateTask(this, newBalance));
        }

    }

    private boolean handleActivationStatus(byte[] payload) {
        if (this.activationState != ActivationState.R7ActivationStateActivated) {
            this.clearActivation();
            if (this.activationListener != null && this.activationListener.get() != null) {
                mainHandler.post(new AuthErrorTask(this));
            }

        }
        return true;
    }

    private void handleLogSegment(byte[] payload) {
        if (payload != null && payload.length > 21) {
            ByteBuffer wrapped = ByteBuffer.wrap(payload);
            byte[] logName = new byte[13];
            wrapped.get(logName);
            String logNameString = (new String(logName, Charsets.US_ASCII)).trim();
            int logOffset = wrapped.getInt();
            int logDataLength = wrapped.getInt();
            if (logDataLength < 0 || logDataLength > wrapped.remaining()) {
                return;
            }
            byte[] logData = new byte[logDataLength];
            wrapped.get(logData);
            if (this.logListener != null && this.logListener.get() != null) {
                mainHandler.post(new LogSegmentTask(this, logNameString, logOffset, logData));
            }

        }
    }

    private void handleGetParameter(final short parameterCode, final byte[] payload) {
        if (payload.length >= 2) {
            ByteBuffer wrapped = ByteBuffer.wrap(payload);
            if (wrapped.get() == 1) {
                byte[] value = new byte[payload.length - 1];
                wrapped.get(value);
                DeviceParameter parameter = this.capabilities.findParameterByCode(parameterCode);

                if (parameter != null) {
                    this.capabilities.onParameterChanged(parameter.getUuid(), value);
                    if (this.trackerListener != null && this.trackerListener.get() != null) {
                        mainHandler.post(new NotifyPayloadTask(this, parameter));
                    }
                }
            }
        }
    }

    private void setConnectionState(final ConnectionState newState) {
        final ConnectionState oldState = this.connectionState;
        this.connectionState = newState;
        new StringBuilder().append("Switching from ").append(oldState).append(" to ").append(newState);
        if (this.commandListener != null && this.commandListener.get() != null) {
            mainHandler.post(() -> this.notifyDiscoveryChange(newState, oldState)
            );
        }

        if (this.trackerListener != null && this.trackerListener.get() != null) {
            mainHandler.post(new DeviceStateChangeTask(this, oldState, newState));
        }

    }

    private void handleGprsConfig(final byte[] payload) {
        if (payload.length >= 3) {
            ByteBuffer wrapped = ByteBuffer.wrap(payload);
            HashMap<Integer, String> config = new HashMap<>();

            while (wrapped.hasRemaining()) {
                byte keyByte = wrapped.get();
                byte valueLength = wrapped.get();
                byte[] value = new byte[valueLength];
                wrapped.get(value, 0, valueLength);
                String itemValue = new String(value, Charsets.US_ASCII);
                config.put(Integer.valueOf(keyByte), itemValue);
            }

            if (this.configListener != null && this.configListener.get() != null) {
                mainHandler.post(new ConfigUpdateTask(this, config));
            }

        }
    }

    private void handleSetParameter(final short command, final byte[] payload) {
        if (payload.length == 1) {
            if (payload[0] == 1) {
                new StringBuilder().append("SET ").append(command);
            } else {
                new StringBuilder().append("NOT SET ").append(command);
            }

        }
    }

    void sendCommand(final Command command) {
        mainHandler.post(new SplitPayloadTask(this, command));
    }

    private void handleTrackerStatus(byte[] payload) {
        if (payload != null && payload.length == 2) {
            byte extraCode = payload[0];
            byte extraData = payload[1];
            if (extraCode == 0 && this.trackerListener != null && this.trackerListener.get() != null) {
                mainHandler.post(new TrackerStatusTask(this, extraCode, extraData));
            }

        }
    }

    private void handlePositionUpdate(final byte[] payload) {
        Location location = DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeRevisedPositionFormat)
                ? LocationDecoder.parseLocationWithHeader(payload)
                : LocationDecoder.parseLocation(payload);
        if (this.trackerListener != null && this.trackerListener.get() != null) {
            mainHandler.post(new LocationTask(this, location));
        }

    }

    private void tryCompleteSetup() {
        if (this.firmwareRead) {
            if (this.commsBoardCharacteristic == null || this.commsBoardRead) {
                if (this.featureFlagsCharacteristic == null || this.featureFlagsRead) {
                    if (!this.setupStarted) {
                        this.setupStarted = true;
                        this.gattWriter.read(this.imeiCharacteristic);
                        this.loadCapabilities((new String(this.firmwareRevisionCharacteristic.getValue())).replace("\u0000", ""));
                        this.completeConnection();
                    }
                }
            }
        }
    }

    private boolean refreshGattCache(final BluetoothGatt gatt) {
        boolean supportsRefresh = false;
        try {
            Method sRefreshMethod = (gatt.getClass()).getMethod("refresh");
            if (sRefreshMethod != null) {
                supportsRefresh = (boolean) sRefreshMethod.invoke(gatt);
            }
        } catch (Throwable exception) {
            exception.printStackTrace();
        }

        new StringBuilder().append("GRH: ").append(supportsRefresh);
        return supportsRefresh;
    }

    private long generateRandomId() {
        return Double.valueOf(new Random().nextDouble() * (Math.pow(2.0D, 40.0D) - 1.0D)).longValue();
    }

    private void loadActivationState() {
        String key = "R7_ACT_" + this.deviceId + "_" + this.modelIndex;
        String keyTime = "R7_ACT_TIME_" + this.deviceId + "_" + this.modelIndex;
        String keyState = "R7_ACT_STATE_" + this.deviceId + "_" + this.modelIndex;
        String theCode = "R7_ACT_ACT_" + this.deviceId + "_" + this.modelIndex;
        String msgKey = "R7_ACT_MSG_ID_" + this.deviceId + "_" + this.modelIndex;
        String saKey = "R7_ACT_SA_" + this.deviceId + "_" + this.modelIndex;
        String pfKey = "R7_ACT_PFORMAT_" + this.deviceId + "_" + this.modelIndex;
        String balKey = "R7_CRE_BAL_" + this.deviceId + "_" + this.modelIndex;
        String dateKey = "R7_CRE_UPD_" + this.deviceId + "_" + this.modelIndex;
        SharedPreferences settings = appContext.getSharedPreferences("uk.vallaren.connect", 0);
        if (settings.contains(key)) {
            this.activationState = ActivationState.copyValues()[settings.getInt(keyState, 0)];
            this.activationId = settings.getString(key, null);
            this.activationTime = new Date(settings.getLong(keyTime, 0L));
            this.activationCode = settings.getString(theCode, null);
            this.activationMessageId = (short) settings.getInt(msgKey, 0);
            this.activationFlag = settings.getBoolean(saKey, false);
            this.activationFormat = settings.getInt(pfKey, 0);
            this.creditUpdatedAt = new Date(settings.getLong(dateKey, 0L));
            this.creditBalance = settings.getInt(balKey, 0);
        }

    }

    public static void init(Context context) {
        synchronized (DeviceConnection.class) {
            if (DeviceConnection.appContext != null)
                throw new RuntimeException();
            DeviceConnection.appContext = context;
            DeviceConnection.mainHandler = new Handler(DeviceConnection.appContext.getMainLooper());
            DeviceConnection.instance = new DeviceConnection();
        }
    }
    private void requestNameRead() {
        if (this.gattWriter != null && this.nameCharacteristic != null) {
            this.gattWriter.read(nameCharacteristic);
        }

    }

    private short uuidToShortId(UUID uuid) {
        return (short)((int)(uuid.getLeastSignificantBits() & 65535L));
    }

    void sendAcknowledge(final short msgId, final long targetId, final short appIndex) {
        this.sendCommand(new AcknowledgeCommand(targetId, appIndex, msgId));
    }

    void sendMessageStatusRequest2() {
        if(this.isConnected() && !this.isActivated()) {
            this.sendCommand(new AcknowledgeMessageCommand(this.deviceId, (short) 0, this.randomSequence()));
        }
    }

    private void completeConnection() {
        this.scheduleConnectTimeout(true);
        this.loadActivationState();

        this.setConnectionState(ConnectionState.R7ConnectionStateConnected);
        this.ensureCreditLoaded();
        this.updateMessageStatus();
        this.requestBatteryUpdate();
        this.gattWriter.read(this.statusCharacteristic);
        this.gattWriter.read(this.outboxCharacteristic);
        this.gattWriter.read(this.signalCharacteristic);
        this.capabilities.startNotifications();
        this.resumeConnection();
        if (this.trackerListener != null && this.trackerListener.get() != null) {
            this.trackerListener.get().onHandshake(this.capabilities, this.activationState, this.lockState);
        }

    }

    private void requestParameter(final short parameter) {
        if (this.connectionState == ConnectionState.R7ConnectionStateConnected && DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeGetSetParameters)) {
            this.sendCommand(new GetParameterCommand(this.deviceId, this.modelIndex, parameter));
        } else {
            this.notifyNotConnected();
        }

    }

    private boolean hasCredit(final int amount) {
        return this.creditBalance >= amount;
    }

    private boolean canUpdateFirmware() {
        return !this.isLocked() || DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeUnlockedFirmwareUpdate);
    }

    private void clearActivation() {
        String key = "R7_ACT_" + this.deviceId + "_" + this.modelIndex;
        String keyTime = "R7_ACT_TIME_" + this.deviceId + "_" + this.modelIndex;
        String keyState = "R7_ACT_STATE_" + this.deviceId + "_" + this.modelIndex;
        String theCode = "R7_ACT_ACT_" + this.deviceId + "_" + this.modelIndex;
        String msgKey = "R7_ACT_MSG_ID_" + this.deviceId + "_" + this.modelIndex;
        String saKey = "R7_ACT_SA_" + this.deviceId + "_" + this.modelIndex;
        String pfKey = "R7_ACT_PFORMAT_" + this.deviceId + "_" + this.modelIndex;
        SharedPreferences.Editor editor = appContext.getSharedPreferences("uk.vallaren.connect", 0).edit();
        editor.remove(key);
        editor.remove(keyTime);
        editor.remove(keyState);
        editor.remove(theCode);
        editor.remove(msgKey);
        editor.remove(saKey);
        editor.remove(pfKey);
        editor.commit();
        this.activationState = ActivationState.R7ActivationStatePending;
        this.activationTime = null;
        this.activationId = null;
        this.activationMessageId = 0;
    }

    private boolean isStandardUuid(UUID uuid) {
        long mostSignificantBits = uuid.getMostSignificantBits();
        long suffix = mostSignificantBits >>> 52 & 65535L;
        boolean isStandard = false;
        if (suffix == 0L) {
            isStandard = true;
        }

        return isStandard;
    }

    private void scheduleConnectTimeout(final boolean create) {
        if (this.connectTimeoutTask != null) {
            mainHandler.removeCallbacks(this.connectTimeoutTask);
            this.connectTimeoutTask = null;
        }

        if (create) {
            this.connectTimeoutTask = new DeviceErrorStateTask(this);
            mainHandler.postDelayed(this.connectTimeoutTask, 10000L);
        }

    }

    private BluetoothGattCharacteristic findCharacteristic(final UUID characteristicId) {
        Iterator result = this.characteristics.iterator();

        BluetoothGattCharacteristic res;
        do {
            if (!result.hasNext()) {
                res = null;
                break;
            }

            res = (BluetoothGattCharacteristic) result.next();
        } while (!res.getUuid().equals(characteristicId));

        return res;
    }

    void scheduleIdleTimeout(final Boolean enable) {
        if (this.idleTimeoutTask != null) {
            mainHandler.removeCallbacks(this.idleTimeoutTask);
            this.idleTimeoutTask = null;
        }

        if (enable && !this.disabled) {
            this.idleTimeoutTask = new UsageTimeoutTask(this);
            mainHandler.postDelayed(this.idleTimeoutTask, 120000L);
        }

    }

    private void clearSavedMac() {
        SharedPreferences settings = appContext.getSharedPreferences("uk.vallaren.connect", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove("R7_MAC");
        editor.remove("R7_MAC_MSG");
        editor.commit();
    }

    private void notifyNotConnected() {
        if (this.activationListener != null && this.activationListener.get() != null) {
            mainHandler.post(new DeviceNotReadyErrorTask(this));
        }

    }

    public String bytesToString(final byte[] bytes) {
        return new String(bytes, Charsets.UTF_8);
    }

    public short sendDataMessage(final byte[] data) {
        return this.sendDataMessage(data, this.randomSequence());
    }

    public short sendRawCommand(final byte[] data) {
        return this.sendRawCommandWithId(data, this.randomSequence());
    }

    public short sendRawCommandWithId(final byte[] data, final short messageId) {
        if (DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeRawCommands) && this.isFeatureFlagSet()) {
            if (data.length > 338) {
                if (this.messageListener != null && this.messageListener.get() != null) {
                    mainHandler.post(new MessageTooLongStatusTask(this, messageId));
                }

                return messageId;
            } else {
                if (this.isConnected()) {
                    this.sendCommand(new RawSendMessageCommand(messageId, data));
                } else {
                    this.notifyNotConnected();
                }

                return messageId;
            }
        } else {
            if (this.messageListener != null && this.messageListener.get() != null) {
                mainHandler.post(new CapabilityErrorMessageTask(this, messageId));
            }

            return messageId;
        }
    }

    public void setFirmwareVersion(final String version) {
        short index = -1;
        int item;
        if (version != null) {
            for (item = 0; item < firmwareVersionHashes.length; ++item) {
                if (firmwareVersionHashes[item].equalsIgnoreCase(version)) {
                    index = (short) item;
                    break;
                }
            }
        }

        if (index == -1) {
            throw new RuntimeException();
        } else {
            this.modelIndex = index;
            this.firmwareVersion = version;
            this.characteristics = new ArrayList();
            this.commandQueue = new MessageQueue();
            this.segmentAssembler = new ReceiveBuffer();
            if (this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled()) {
                this.setConnectionState(ConnectionState.R7ConnectionStateReady);
                if (this.trackerListener != null && this.trackerListener.get() != null) {
                    mainHandler.post(() -> this.notifyReady());
                }
            } else {
                this.setConnectionState(ConnectionState.R7ConnectionStateOff);
            }

        }
    }

    public String formatDeviceName(final String value) {
        String result = "-";
        if (value != null) {
            List items = Splitter.on(" ").splitToList(value);
            if (items.size() == 2) {
                try {
                    int deviceId = Integer.valueOf((String) items.get(items.size() - 1));
                    Hashids encoder = new Hashids("SALT_PLACEHOLDER", 6,
                            "ABCDEFGHJKLMNPQRSTUVWXYZ");
                    result = encoder.encode(deviceId);
                } catch (NumberFormatException exception) {
                    return result;
                }

                try {
                    if (result.length() == 6) {
                        result = result.substring(0, 3) + "-" + result.substring(3, 6);
                    }
                } catch (NumberFormatException ignored) {
                }
            }

        }
        return result;
    }

    public void cancelFileTransfer() {
        if (this.isConnected() && this.canUpdateFirmware()) {
            // Drops pending file segments from the queue.
            this.commandQueue.removeByType(CommandType.R7CommandTypeSendFileSegment);
        }

    }

    public void sendFile(final byte[] fileData, final String fileName) {
        if (this.isConnected() && this.canUpdateFirmware()) {
            if (fileData.length < 256000) {
                this.sendCommand(new SendFileCommand(this.deviceId, this.modelIndex, fileData, fileName));
            } else {
                if (this.fileListener != null && this.fileListener.get() != null) {
                    mainHandler.post(new FileTooLargeTask(this));
                }

            }
        } else {
            this.notifyNotConnected();
        }

    }
    public Boolean isFeatureFlagSet() {
        if (this.isConnected()) {
            BluetoothGattCharacteristic featureFlagsCharacteristic = this.featureFlagsCharacteristic;
            if (featureFlagsCharacteristic != null) {
                byte[] flagData = featureFlagsCharacteristic.getValue();
                if (flagData != null && flagData[0] == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    public void disconnectIfWeak(final int signal) {
        if (signal >= 20 && !this.disabled) {
            this.disconnect();
        }

    }

    public void sendAlert() {
        if (this.isConnected() && !this.isLocked()) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestTypeSendAlert));
        } else {
            this.notifyNotConnected();
        }

    }

    public void requestPositionUpdate() {
        if (this.isConnected()) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestPositionUpdate));
        } else {
            this.notifyNotConnected();
        }

    }

    public void requestBatteryUpdate() {
        if (this.isConnected()) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestTypeBatteryUpdate));
            if (this.batteryUpdateCharacteristic != null) {
                this.gattWriter.read(this.batteryUpdateCharacteristic);
            }
        } else {
            this.notifyNotConnected();
        }

    }

    public void sendBeep() {
        if (this.isConnected()) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestBeep));
        } else {
            this.notifyNotConnected();
        }

    }

    public short randomSequence() {
        return Double.valueOf(new Random().nextDouble() * (Math.pow(2.0D, 16.0D) - 1.0D)).shortValue();
    }

    public void sendBranding() {
        if (this.isConnected() && DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeBranding)) {
            this.sendCommand(new TrackerStatusCommand(this.deviceId, this.modelIndex));
        } else {
            this.notifyNotConnected();
        }

    }

    public String getActivationCode() {
        return this.activationCode;
    }

    public void cancelAlertMode() {
        if (this.isConnected() && DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeCancelAlertMode)) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestCancelAlertMode));
        } else {
            this.notifyNotConnected();
        }

    }

    public void readCharacteristicByUuid(final UUID characteristicId) {
        if (this.connectionState == ConnectionState.R7ConnectionStateConnected) {
            if (this.isStandardUuid(characteristicId) || characteristicId.toString().startsWith("00")) {
                if (DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeGetSetParameters)) {
                    this.requestParameter(this.uuidToShortId(characteristicId));
                    return;
                }
            } else {
                Iterator iterator = this.characteristics.iterator();

                while (iterator.hasNext()) {
                    BluetoothGattCharacteristic characteristicItem = (BluetoothGattCharacteristic) iterator.next();
                    if (characteristicItem.getUuid().equals(characteristicId)) {
                        this.gattWriter.read(characteristicItem);
                        break;
                    }
                }
                return;
            }
        }
        this.notifyNotConnected();
    }

    public int getActivationFormat() {
        return this.activationFormat;
    }

    public void writeCharacteristic(UUID uuid, byte[] data) {
        short parameterId;
        if (this.connectionState == ConnectionState.R7ConnectionStateConnected) {
            if (this.isStandardUuid(uuid) || uuid.toString().startsWith("00")) {
                parameterId = this.uuidToShortId(uuid);
                this.sendCommand(new SetParameterCommand(this.deviceId, this.modelIndex, parameterId, data));
                return;
            }

            BluetoothGattCharacteristic matchedCharacteristic = findCharacteristic(uuid);
            if(matchedCharacteristic != null) {
                this.gattWriter.write(matchedCharacteristic, data);
            } else {
                new StringBuilder()
                        .append("Unknown Characteristic ")
                        .append(uuid.toString());
            }


        } else {
            this.notifyNotConnected();
        }
    }
    public short sendDataMessage(final byte[] message, final short sequence) {
        if (message.length > 332) {
            if (this.messageListener != null && this.messageListener.get() != null) {
                mainHandler.post(new MessageTooLongTask(this, sequence));
            }

        } else if (!this.isActivatedAndConnected()) {
            this.notifyNotConnected();
        } else {
            int chunksRequired = this.messageChunkCount(message);
            if (this.modelIndex == 99 || this.modelIndex == 20) {
                chunksRequired = 0;
            }

            if (chunksRequired < this.creditBalance) {
                boolean useAlignment = DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeMessageAlignment);
                this.sendCommand(new SendMessageChunkCommand(this.deviceId, this.modelIndex, sequence, message, useAlignment));
                this.deductCredit(chunksRequired);
            } else if (this.messageListener != null && this.messageListener.get() != null) {
                mainHandler.post(new NoCreditMessageTask(this, sequence));
            }
        }

        return sequence;
    }

    public int messageChunkCount(final byte[] message) {
        return (int) Math.ceil(message.length / 50.0F);
    }

    // Starts a BLE scan; discovered devices are reported through the GATT callback.
    public void startScan(final Boolean scanAll) {
        this.scanAll = scanAll;
        this.setConnectionState(ConnectionState.R7ConnectionStateDiscovering);
        this.scanResults.clear();
        this.bluetoothAdapter.startLeScan(this.bleCallback);
    }

    public void disableReconnect() {
        this.disabled = true;
        this.scheduleIdleTimeout(false);
    }

    public void stopScan() {
        if (this.bluetoothAdapter != null) {
            this.bluetoothAdapter.stopLeScan(this.bleCallback);
        }

        this.setConnectionState(this.bluetoothAdapter != null && this.bluetoothAdapter.isEnabled() ? ConnectionState.R7ConnectionStateReady : ConnectionState.R7ConnectionStateIdle);
    }

    public void disconnect() {
        if (this.gatt != null) {
            this.gatt.disconnect();
            this.gatt.close();
        }

        this.firmwareRevisionCharacteristic = null;

        this.nameCharacteristic = null;
        this.signalCharacteristic = null;
        this.commandWriteCharacteristic = null;
        this.commandCharacteristic = null;
        this.statusCharacteristic = null;
        this.outboxCharacteristic = null;
        this.imeiCharacteristic = null;
        this.lockStateCharacteristic = null;
        this.heartbeatCharacteristic = null;
        this.batteryCharacteristic = null;
        this.attributeRequestCharacteristic = null;
        this.batteryUpdateCharacteristic = null;
        this.featureFlagsCharacteristic = null;
        this.commsBoardCharacteristic = null;

        this.remoteDevice = null;
        this.gatt = null;
        this.capabilities = null;

        this.deviceName = null;

        this.lockState = LockState.R7LockStateLocked;
        this.characteristics.clear();
        this.commandQueue = null;
        this.segmentAssembler = null;
        this.gattWriter = null;
        this.setConnectionState(ConnectionState.R7ConnectionStateIdle);
        mainHandler.post(new ReleaseDeviceStateTask(this));
    }

    public int getCreditBalance() {
        return this.creditBalance;
    }

    public Date getCreditUpdatedAt() {
        return this.creditUpdatedAt;
    }

    public ActivationState getActivationState() {
        return this.activationState;
    }

    public boolean requestCredit() {
        if (this.isConnected() && this.isActivated() && (this.lastCreditRequest == null || (new Date()).after(new Date(this.lastCreditRequest.getTime() + 14400000L)))) {
            this.lastCreditRequest = new Date();
            short requestId = this.randomSequence();
            this.pendingSequence = requestId;
            this.sendCommand(new AcknowledgeMessageCommand(this.deviceId, this.modelIndex, requestId));
            return true;
        } else {
            return false;
        }
    }

    public void reduceCredit(final int amountToDeduct) {
        if (amountToDeduct > 0) {
            this.deductCredit(amountToDeduct);
        }

    }

    // Header: length, command type, 5-byte device id, app index, status; 11 bytes in total.
    public void handleIncomingPacket(byte[] payload) {
        if (payload != null && payload.length > 0) {
            ByteBuffer data = ByteBuffer.wrap(payload);
            int packetLength = data.getShort();
            int typeCode = data.get();
            long targetDeviceId = (long) (data.get() & 255) << 8 | (long) (data.get() & 255);
            targetDeviceId = targetDeviceId << 8 | (long) (data.get() & 255);
            targetDeviceId = targetDeviceId << 8 | (long) (data.get() & 255);
            targetDeviceId = targetDeviceId << 8 | (long) (data.get() & 255);
            short targetAppIndex = (short) data.get();
            short status = data.getShort();
            if ((this.deviceId != targetDeviceId || targetAppIndex != this.modelIndex && targetAppIndex != 0) && targetAppIndex != -1) {
                new StringBuilder().append("TCINFM - ").append(targetAppIndex).append(" on ").append(targetDeviceId).append(" [ID: ").append(this.modelIndex).append(" on ").append(this.deviceId).append("]");
            } else {
                try {
                    CommandType type = CommandType.copyValues()[typeCode];
                    byte[] appPayload;
                    if (targetAppIndex == 0) {
                        packetLength -= 9;
                        byte[] adjustedPayload = new byte[packetLength];
                        System.arraycopy(payload, 11, adjustedPayload, 0, packetLength);
                        this.handleActivationFeedback(status, type, adjustedPayload);
                    } else if (targetAppIndex == -1) {
                        if (packetLength >= 12) {
                            appPayload = new byte[packetLength - 11];
                            System.arraycopy(payload, 11, appPayload, 0, appPayload.length);
                            this.handleMessageCommand(status, type, appPayload);
                        } else {
                            this.handleMessageCommand(status, type, new byte[0]);
                        }
                    } else {
                        appPayload = payload.clone();
                        if (type != CommandType.R7CommandTypeGetGprsConfig && type != CommandType.R7CommandTypeGetLogListing && type != CommandType.R7CommandTypeGetLogIndex && type != CommandType.R7CommandTypeGetLogSegment && type != CommandType.R7CommandTypeTrackerStatus) {
                            if (packetLength >= 12) {
                                appPayload = new byte[packetLength - 11];
                                System.arraycopy(payload, 11, appPayload, 0, appPayload.length);
                            }
                        } else {
                            appPayload = new byte[packetLength - 9];
                            System.arraycopy(payload, 9, appPayload, 0, appPayload.length);
                            status = 0;
                        }

                        this.handleCommandResponse(status, type, appPayload);
                    }

                } catch (Exception exception) {
                    exception.printStackTrace();
                }

            }
        }
    }

    // Drops pending log transfer commands from the queue.
    public void cancelLogRequests() {
        if (this.isConnected()) {
            this.commandQueue.removeByType(CommandType.R7CommandTypeGetLogSegment);
            this.commandQueue.removeByType(CommandType.R7CommandTypeGetLogIndex);
            this.commandQueue.removeByType(CommandType.R7CommandTypeGetLogListing);
        }
    }

    public void toggleWatchState() {
        if (this.isConnected() && DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeWatchMe)) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestTypeToggleWatchState));
        } else {
            this.notifyNotConnected();
        }
    }

    private void updateMessageStatus() {
        if (this.isConnected()) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, (short) 0, CommandActionRequestType.R7CommandActionRequestTypeUpdateMessageStatus));
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestTypeUpdateMessageStatus));
            if (this.isFeatureFlagSet()) {
                this.sendCommand(new ActionRequestCommand(1099511627775L, (short) -1, CommandActionRequestType.R7CommandActionRequestTypeUpdateMessageStatus));
            }
        } else {
            this.notifyNotConnected();
        }

    }

    public ConnectionState getConnectionState() {
        return this.connectionState;
    }

    public void sendPin(final short oldPin, final short newPin) {
        if (this.isConnected() && !this.isLocked()) {
            this.lockState = LockState.R7LockStateLocked;
            this.sendCommand(new PinCommand(this.deviceId, this.modelIndex, oldPin, newPin));
        } else {
            this.notifyNotConnected();
        }

    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public String getSignalStrength() {
        return this.isConnected() && this.signalCharacteristic != null ? "" + this.signalCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) : "-";
    }

    public void requestGeofenceCentre() {
        if (this.isConnected() && !this.isLocked() && DeviceCapabilities.isSupported(this.getCapabilities(), DeviceCapability.DeviceCapabilityTypeGeofence)) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestGeofenceCentre));
        } else {
            this.notifyNotConnected();
        }

    }

    public String getDeviceName() {
        if (this.isConnected() && this.remoteDevice != null) {
            return this.formatDeviceName(this.remoteDevice.getName());
        } else {
            return "-";
        }
    }

    public void requestGprsConfig() {
        if (this.isConnected() && this.hasGprs() && DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeGprsConfig)) {
            this.sendCommand(new GetGprsConfigCommand(this.deviceId, this.modelIndex));
        } else {
            this.notifyNotConnected();
        }

    }

    public void requestGprsUpdate() {
        if (this.isConnected() && this.hasGprs()) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestGprsUpdate));
        } else {
            this.notifyNotConnected();
        }

    }

    public Context getContext() {
        return appContext;
    }

    public void resetActivation() {
        this.clearActivation();
    }

    public void requestInstallUpdates() {
        if (this.isConnected() && this.canUpdateFirmware()) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestTypeInstallUpdates));
        } else {
            this.notifyNotConnected();
        }

    }

    public void requestLogs(String logName) {
        if (this.isConnected() && DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeLogTransfer)) {
            this.sendCommand(new GetLogIndexCommand(this.deviceId, this.modelIndex, logName));
        } else {
            this.notifyNotConnected();
        }

    }

    public void requestLogSegment(final String logName, final Integer segmentOffset) {
        if (this.isConnected() && DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeLogTransfer)) {
            this.sendCommand(new GetLogSegmentCommand(this.deviceId, this.modelIndex, logName, segmentOffset));
        } else {
            this.notifyNotConnected();
        }

    }

    public void requestLogListing(final Integer year, final Integer month, final Integer day) {
        if (this.isConnected() && DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeLogTransfer)) {
            this.sendCommand(new GetLogListingCommand(this.deviceId, this.modelIndex, year, month, day));
        } else {
            this.notifyNotConnected();
        }

    }

    public void requestManualSend() {
        if (this.isConnected() && !this.isLocked()) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestTypeSendManual));
        } else {
            this.notifyNotConnected();
        }

    }

    public String getImei() {
        return this.imei;
    }

    public void requestNextMessage() {
        if (this.isConnected()) {
            this.sendCommand(new GetNextMessageCommand(this.deviceId, (short) 0));
            this.sendCommand(new GetNextMessageCommand(this.deviceId, this.modelIndex));
            if (this.isFeatureFlagSet()) {
                this.sendCommand(new GetNextMessageCommand(1099511627775L, (short) -1));
            }
        } else {
            this.notifyNotConnected();
        }

    }

    public void requestMailboxCheck() {
        if (this.isConnected()) {
            this.sendCommand(new ActionRequestCommand(this.deviceId, this.modelIndex, CommandActionRequestType.R7CommandActionRequestTypeMailboxCheck));
            this.reduceCredit(1);
        } else {
            this.notifyNotConnected();
        }

    }

    public void requestCreditUpdate() {
        if (this.isConnected() && this.hasCredit(1)) {
            this.sendCommand(new AcknowledgeMessageCommand(this.deviceId, this.modelIndex, this.randomSequence()));
            this.reduceCredit(1);
        } else {
            this.notifyNotConnected();
        }

    }

    public void fetchCreditBalance() {
        if (this.isActivated()) {
            Uri.Builder uriBuilder = Uri.parse("https://service.example/Credit?").buildUpon();
            uriBuilder.appendQueryParameter("key", String.valueOf(this.activationId));
            uriBuilder.appendQueryParameter("mac", String.valueOf(this.deviceId));
            uriBuilder.appendQueryParameter("v", "1.6.0");
            uriBuilder.appendQueryParameter("o", Build.VERSION.RELEASE);
            String url = uriBuilder.build().toString();
            RequestManager manager = RequestManager.getInstance(appContext);
            CreditResponseHandler creditHandler = new CreditResponseHandler(this);
            manager.createJsonRequest(url, creditHandler, null);
        }
    }

    public Date getActivationTime() {
        return this.activationTime;
    }

    public String getActivationId() {
        return this.activationId;
    }

    public WearableDevice getCapabilities() {
        return this.capabilities;
    }

    public String getCommsBoardRevision() {
        if (DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeCommsBoard)
                && this.commsBoardCharacteristic != null) {
            byte[] revisionData = this.commsBoardCharacteristic.getValue();
            if (revisionData != null && revisionData.length > 0) {
                int state = revisionData[0] & 6;
                state = state >> 1;
                if (state == 0) {
                    return "Rev A/B";
                }

                if (state == 1) {
                    return "Rev C";
                }

                if (state == 2) {
                    return "Griffin";
                }

                if (state == 3) {
                    return "Not Installed";
                }
            }
        }

        return "Unknown";
    }

    public Boolean isActivated() {
        return this.activationState == ActivationState.R7ActivationStateActivated;
    }

    public boolean getActivationFlag() {
        return this.activationFlag;
    }

    public void requestSerialDump() {
        if (this.isConnected() && this.hasCommsBoard() && DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeSerialDump)) {
            this.sendCommand(new SerialDumpCommand(this.deviceId, this.modelIndex));
        } else {
            this.notifyNotConnected();
        }

    }

    public void disconnectAndReset() {
        this.disconnect();
        this.clearSavedMac();
        this.clearActivation();
    }

    public Boolean isActivatedAndConnected() {
        return this.isConnected() && this.isActivated();
    }

    public void sendGprsConfig(final int key, final byte[] payload) {
        if (this.isConnected() && this.hasGprs() && this.isUnlocked()
                && DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeGprsConfig)) {
            this.sendCommand(new SetGprsConfigCommand(this.deviceId, this.modelIndex, key, payload));
        } else {
            this.notifyNotConnected();
        }

    }

    public void resumeConnection() {
        this.disabled = false;
        this.scheduleIdleTimeout(true);
    }

    public void connect(final String address) {
        if (this.connectionState == ConnectionState.R7ConnectionStateReady ||
                this.connectionState == ConnectionState.R7ConnectionStateDiscovering) {
            this.stopScan();
            mainHandler.post(() -> DeviceConnection.this.connectToDevice(address));
        }
    }

    public void activateDevice(final String extra, final String theMessage) {
        if (this.isConnected() && !this.isActivated() && !Strings.nullToEmpty(extra).trim().isEmpty() && !Strings.nullToEmpty(theMessage).trim().isEmpty()) {
            this.saveActivation(ActivationState.R7ActivationStateActivating, null, null, 0, false, 0);
            if (this.activationListener != null && this.activationListener.get() != null) {
                mainHandler.post(new SatelliteActivationMethodTask(this));
            }

            Command command = new SendMessageCommand(this.deviceId, this.modelIndex, extra, theMessage, this.randomSequence());
            this.sendCommand(command);
            this.saveActivation(ActivationState.R7ActivationStateActivating, null, null, command.getMessageId(), false, 0);
        } else {
            if (this.activationListener != null && this.activationListener.get() != null) {
                mainHandler.post(new ActivationStateErrorTask(this));
            }

        }
    }

    public Boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void activate(final String login, final String password) {
        if (this.imei == null) {
            if (this.activationListener != null && this.activationListener.get() != null) {
                mainHandler.post(new CapabilityErrorTask(this));
            }

        } else {
            String deviceModel = Build.MODEL;
            deviceModel.trim();
            Uri.Builder uriBuilder = Uri.parse("https://service.example/Activate?").buildUpon();
            uriBuilder.appendQueryParameter("app", String.valueOf(this.modelIndex));
            uriBuilder.appendQueryParameter("mac", String.valueOf(this.deviceId));
            uriBuilder.appendQueryParameter("login", login);
            uriBuilder.appendQueryParameter("password", password);
            uriBuilder.appendQueryParameter("imei", this.imei);
            uriBuilder.appendQueryParameter("deviceModel", deviceModel);
            uriBuilder.appendQueryParameter("deviceName", "Android Device");
            uriBuilder.appendQueryParameter("connect", "1.6.0");
            String url = uriBuilder.build().toString();
            if (this.activationListener != null && this.activationListener.get() != null) {
                mainHandler.post(new InternetActivationMethodTask(this));
            }

            RequestManager requestManager = RequestManager.getInstance(appContext);
            ActivationResponseHandler responseHandler = new ActivationResponseHandler(this);
            ActivationFailureListener failureListener = new ActivationFailureListener(this);
            requestManager.createJsonRequest(url, responseHandler, failureListener);
        }
    }
    public void sendUnlockRequest(final short pin) {
        if (this.isConnected()) {
            this.sendCommand(new PinCommand(this.deviceId, this.modelIndex, pin, pin));
        }

    }


    public Boolean isUnlocked() {
        return this.lockState == LockState.R7LockStateUnlocked;
    }

    public Boolean isLocked() {
        return this.lockState == LockState.R7LockStateLocked;
    }

    public Boolean isConnected() {
        return this.connectionState == ConnectionState.R7ConnectionStateConnected;
    }

    public Boolean hasGprs() {
        boolean supported = false;
        if (this.commsBoardCharacteristic != null) {
            byte[] revisionData = this.commsBoardCharacteristic.getValue();
            if (revisionData != null && (revisionData[0] & 1) == 1) {
                supported = true;
            }
        }

        return supported;
    }

    public Boolean hasCommsBoard() {
        boolean supported = false;
        if (DeviceCapabilities.isSupported(this.capabilities, DeviceCapability.DeviceCapabilityTypeCommsBoard)
                && this.commsBoardCharacteristic != null) {
            byte[] revisionData = this.commsBoardCharacteristic.getValue();
            boolean hasData = revisionData != null;
            hasData &= revisionData.length > 0;
            if (hasData) {
                String state = this.getCommsBoardRevision();
                boolean hasGprsFlag = (revisionData[0] & 1) == 1;
                supported = hasGprsFlag || state.equals("Rev A/B") || state.equals("Rev C") || state.equals("Griffin");
            }
        }

        return supported;
    }

}
