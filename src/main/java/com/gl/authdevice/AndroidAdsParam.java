/*
 * Holds the device values that AuthDeviceTools gathers, for Gson to turn into JSON. It has only
 * setters, because Gson reads the private fields by reflection. Each field's name, exactly as
 * written, is its JSON key. String fields stay null until set, while isRoot and isEmulator start
 * as false and 0.
 */
package com.gl.authdevice;

/**
 * Device information sent by {@link AuthDeviceTools}: Gson writes each field under its own name.
 */
public class AndroidAdsParam {

    private String imei;
    private String androidId;
    private String imsi;
    private String country;
    private String fingerprint;
    private String board;
    private String manufacturer;
    private String brand;
    private String model;
    private String osBid;
    private String osRelease;
    private String product;
    private String minSdk;
    private String phoneType;
    private String networkOperator;
    /**
     * The test expects this key to carry the same value as country in the JSON that setupAdParams
     * writes.
     */
    private String networkCountryIso;
    /**
     * The test expects the app's package name here.
     */
    private String source;
    private String sourceSub;
    private String lang;
    /**
     * The JSON key is this field name, spelled exactly as it stands, so renaming the field changes
     * the key the receiver sees.
     */
    private String bluetoothAdress;
    private String serialno;
    private String screenDensity;
    /**
     * Width and height in pixels joined by "*", as the test checks, for example "1080*2340".
     */
    private String screenSize;
    private String bootloader;
    private String romDisplay;
    /**
     * Written to JSON as true or false, whereas isEmulator is written as a number.
     */
    private boolean isRoot;
    private String macAddress;
    /**
     * The JSON key is this name as spelled, so a rename would change what the receiver gets.
     */
    private String simCountryIos;
    private String simOperator;
    private String simOperatorName;
    private String simSerialNumber;
    /**
     * An int, not a boolean, so the JSON holds a number; the test expects 0 under Robolectric.
     */
    private int isEmulator;

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsBid(String osBid) {
        this.osBid = osBid;
    }

    public void setOsRelease(String osRelease) {
        this.osRelease = osRelease;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setMinSdk(String minSdk) {
        this.minSdk = minSdk;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setNetworkOperator(String networkOperator) {
        this.networkOperator = networkOperator;
    }

    public void setNetworkCountryIso(String networkCountryIso) {
        this.networkCountryIso = networkCountryIso;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceSub(String sourceSub) {
        this.sourceSub = sourceSub;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setBluetoothAdress(String bluetoothAdress) {
        this.bluetoothAdress = bluetoothAdress;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setScreenDensity(String screenDensity) {
        this.screenDensity = screenDensity;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public void setBootloader(String bootloader) {
        this.bootloader = bootloader;
    }

    public void setRomDisplay(String romDisplay) {
        this.romDisplay = romDisplay;
    }

    /**
     * Gson takes the key "isRoot" from the field, not from this setter's name.
     */
    public void setIsRoot(boolean isRoot) {
        this.isRoot = isRoot;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setSimCountryIos(String simCountryIos) {
        this.simCountryIos = simCountryIos;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public void setSimOperatorName(String simOperatorName) {
        this.simOperatorName = simOperatorName;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    public void setIsEmulator(int isEmulator) {
        this.isEmulator = isEmulator;
    }
}
