package app.net2;

/** The signal strengths of the network the device uses, and when they were read. */
public interface NetworkInfoMetrics {
    int getWifiSignalStrength();

    long getSignalTimeStamp();

    int getMobileSignalStrength();

    int getLteRsrq();

    int getLteRssi();

    int getLteRsrp();

    int getLteRssnr();

    int getLteCqi();
}
