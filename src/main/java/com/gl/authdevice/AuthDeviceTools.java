/*
 * Gathers device, SIM, locale, app and screen attributes from SystemUtils and LanguageUtils into
 * one AndroidAdsParam and returns it serialized as JSON by Gson. setupAdParams works in two
 * phases: it reads every value into locals first, then copies them into the bean and serializes
 * it. Each call builds a new AndroidAdsParam, and a few fields get constants instead of device
 * readings.
 */
package com.gl.authdevice;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Devices identification.
 */
public class AuthDeviceTools {

    /**
     * Set up a device processing object.
     *
     * @param context Context. Can't be null.
     * @return Returns a json string of device information. See {@link AndroidAdsParam}
     */
    public static String setupAdParams(Context context) {
        AndroidAdsParam androidAdsParam = new AndroidAdsParam();
        // IMEI is not queried; a constant is passed to setImei.
        String imei = "";
        String androidId = SystemUtils.getAndroidID(context);
        String imsi = SystemUtils.getImsi(context);
        // countryCode and networkCountryIso both come from getLocal, so those two JSON fields
        // always carry the same value.
        String countryCode = SystemUtils.getLocal(context);
        String fingerprint = SystemUtils.getFingerprint();
        String board = SystemUtils.getBoard();
        String manufacturer = SystemUtils.getManufacturer();
        String brand = SystemUtils.getPhoneBrand();
        String model = SystemUtils.getPhoneModel();
        String bid = SystemUtils.getBId();
        String release = SystemUtils.getBuildVersion();
        String product = SystemUtils.getProduct();
        // The build level is an int converted to text and stored under minSdk.
        String minSdk = String.valueOf(SystemUtils.getBuildLevel());
        String phoneType = SystemUtils.getDeviceType(context);
        // networkOperator and simOperatorName both come from getSimOpertaorName, so they always
        // match.
        String networkOperator = SystemUtils.getSimOpertaorName(context);
        String networkCountryIso = SystemUtils.getLocal(context);
        String source = SystemUtils.getPackageName(context);
        String sourceSub = SystemUtils.getVersionCode(context);
        String lang = LanguageUtils.getSystemLanguage(context);
        // bluetoothAdress and macAddress both come from getMacAddress, so the two fields hold the
        // same value.
        String bluetoothAdress = SystemUtils.getMacAddress(context);
        String serialno = SystemUtils.getSerial();
        String screenDensity = String.valueOf(SystemUtils.getScreenDensity(context));
        // Width and height are joined with "*", so a width of 1080 and a height of 2400 give
        // "1080*2400".
        String screenSize = SystemUtils.getPhoneWidth(context) + "*" + SystemUtils.getPhoneHeight(context);

        String bootloader = SystemUtils.getBootloader();
        String display = SystemUtils.getDisplay();
        boolean isRoot = SystemUtils.isRooted();
        String macAddress = SystemUtils.getMacAddress(context);
        String simCountryType = SystemUtils.getSimCountryIso(context);
        String simOperator = SystemUtils.getSimOperator(context);
        String simOperatorName = SystemUtils.getSimOpertaorName(context);
        // simSerialNumber and isEmulator are constants, not device readings.
        String simSerialNumber = "";
        int isEmulator = 0;

        androidAdsParam.setImei(imei);
        androidAdsParam.setAndroidId(androidId);
        androidAdsParam.setImsi(imsi);
        androidAdsParam.setCountry(countryCode);
        androidAdsParam.setFingerprint(fingerprint);
        androidAdsParam.setBoard(board);
        androidAdsParam.setManufacturer(manufacturer);
        androidAdsParam.setBrand(brand);
        androidAdsParam.setModel(model);
        androidAdsParam.setOsBid(bid);
        androidAdsParam.setOsRelease(release);
        androidAdsParam.setProduct(product);
        androidAdsParam.setMinSdk(minSdk);
        androidAdsParam.setPhoneType(phoneType);
        androidAdsParam.setNetworkOperator(networkOperator);
        androidAdsParam.setNetworkCountryIso(networkCountryIso);
        androidAdsParam.setSource(source);
        androidAdsParam.setSourceSub(sourceSub);
        androidAdsParam.setLang(lang);
        androidAdsParam.setBluetoothAdress(bluetoothAdress);
        androidAdsParam.setSerialno(serialno);
        androidAdsParam.setScreenDensity(screenDensity);
        androidAdsParam.setScreenSize(screenSize);
        androidAdsParam.setBootloader(bootloader);
        androidAdsParam.setRomDisplay(display);
        androidAdsParam.setIsRoot(isRoot);
        androidAdsParam.setMacAddress(macAddress);
        // simCountryType is read from getSimCountryIso and is stored through setSimCountryIos.
        androidAdsParam.setSimCountryIos(simCountryType);
        androidAdsParam.setSimOperator(simOperator);
        androidAdsParam.setSimOperatorName(simOperatorName);
        androidAdsParam.setSimSerialNumber(simSerialNumber);
        androidAdsParam.setIsEmulator(isEmulator);

        // Gson names the JSON keys after AndroidAdsParam's fields or its Gson annotations, not
        // after these local variables.
        return new Gson().toJson(androidAdsParam);
    }
}
