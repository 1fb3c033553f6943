/*
 * Measures latency to the Wi-Fi gateway by running the system ping command on the supplied
 * executor, and records outcome codes on the chain. detect returns the inherited result early,
 * without passing it, when the network type is not 1, when the gateway address is neither IPv4 nor
 * IPv6, or when it equals one of three configured addresses. Otherwise a background task runs ping
 * and feeds each output line to a parser that fills a PingResult, while detect waits up to six
 * seconds for it. Only a successful ping whose parsed delay rounds to at most MAX_LATENCY marks
 * the result passed.
 */
package app.net2;

import app.common.AudioNetHelper;

import com.huawei.hms.framework.common.CheckParamUtils;
import com.huawei.hms.framework.common.ContextHolder;
import com.huawei.hms.framework.common.IoUtils;
import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.common.NetworkUtil;
import com.huawei.hms.networkkit.embedded.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PingDetector extends Interceptor2 {

    //最大执行ping 命令的次数
    public final int MAX_PING_COUNT = 3;
    //最大网络延时阈值(ms)
    public final int MAX_LATENCY = 30;


    /**
     * Keeps the executor in an inherited field, which detect casts back to ExecutorService to
     * submit the ping task.
     */
    public PingDetector(ExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public final DetectResult detect(DetectChain chain) {
        // Sets the code to 0 before any of the addCode calls below.
        chain.setCode(0);
        int networkTyp = NetworkUtil.netWork(ContextHolder.getResourceContext());
        // Only network type 1 goes on. Any other type returns without adding a code.
        if (networkTyp != 1) {
            return (DetectResult) result;
        }
        final String gatewayIp = NetworkUtil.getWifiGatewayIp(ContextHolder.getResourceContext());
        if (!CheckParamUtils.isIpV4(gatewayIp) && !CheckParamUtils.isIpV6(gatewayIp)) {
            chain.addCode(10030003);
            return (DetectResult) result;
        }
        //检查特殊的网关列表
        boolean ret1 = gatewayIp.equals(ContextHolder.getResourceContext().getString(R.string.spec_ip_0))
                || gatewayIp.equals(ContextHolder.getResourceContext().getString(R.string.spec_ip_1))
                || gatewayIp.equals(ContextHolder.getResourceContext().getString(R.string.spec_ip_2));
        // A gateway equal to any of the three configured addresses is never pinged.
        if (ret1) {
            chain.addCode(10030004);
            return (DetectResult) result;
        }
        // Runs ping off the calling thread, so that detect can bound its wait with future.get.
        Future<PingResult> future = ((ExecutorService)executor).submit(new Callable<PingResult>() {
            @Override
            public PingResult call() {
                int count = PingDetector.this.MAX_PING_COUNT;
                StringBuffer buffer = new StringBuffer();
                PingResult pingResult = new PingResult(gatewayIp, count, PingDetector.this.MAX_LATENCY, buffer);
                // Sends MAX_PING_COUNT echo requests. The same MAX_LATENCY value is also passed as
                // ping's -w argument.
                String[] cmd = {"ping", "-c", String.valueOf(count), "-w", String.valueOf(PingDetector.this.MAX_LATENCY), gatewayIp};
                ProcessBuilder builder = new ProcessBuilder(cmd);
                // Merging stderr into stdout lets one reader drain all output, so the process
                // cannot stall on a full error pipe.
                builder.redirectErrorStream(true);
                Process process = null;
                InputStreamReader inputStreamReader = null;
                InputStream in = null;
                BufferedReader bReader = null;
                String ret;
                try {
                    process = builder.start();
                    in = process.getInputStream();
                    inputStreamReader = new InputStreamReader(in, Charset.forName("utf-8"));
                    bReader = new BufferedReader(inputStreamReader);
                    while ((ret = bReader.readLine()) != null) {
                        if (pingResult.output != null) {
                            pingResult.output.append(ret).append("\n");
                        }
                        // Called for every line, so the parser can fill fields such as delay as
                        // they appear.
                        AudioNetHelper.parsePingOutput(ret, pingResult);
                    }
                    StringBuffer output = pingResult.output;

                    // Exit status 0 means success. Any other status clears delay, so no latency is
                    // judged afterwards.
                    if (process.waitFor() == 0) {
                        Logger.v("PingNet", "exec cmd success.");
                        if (output != null) {
                            output.append("exec cmd success.").append("\n");
                        }
                        pingResult.success = true;
                    } else {
                        Logger.v("PingNet", "exec cmd fail.");
                        if (output != null) {
                            output.append("exec cmd fail.").append("\n");
                        }
                        pingResult.delay = null;
                        pingResult.success = false;
                    }

                    if (output != null) {
                        output.append("exec finished.").append("\n");
                    }

                } catch (IOException e) {
                    // On an I/O or interrupt failure, the pingResult is still returned with
                    // whatever the parser had set so far.
                    Logger.w("PingNet", "the ping has ioException:" + e.getClass().getSimpleName());
                } catch (InterruptedException e) {
                    Logger.w("PingNet", "the ping has interruptedException:" + e.getClass().getSimpleName());
                } finally {
                    // Kills ping if it is still running, for example when the task is cancelled.
                    if (process != null) {
                        process.destroy();
                    }
                    IoUtils.closeSecure(in);
                    IoUtils.closeSecure(inputStreamReader);
                    IoUtils.closeSecure(bReader);
                }
                return pingResult;
            }
        });

        PingResult entity = null;
        try {
            // Waits at most 6000 ms. On a timeout, failure or interrupt, entity stays null.
            entity = future.get(6000L, TimeUnit.MILLISECONDS);
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            chain.addCode(10030000);
        }finally {
            // Interrupts the task if it is still running. When the task has already finished, this
            // has no effect.
            future.cancel(true);
        }
        // A missing or unsuccessful result adds 10030000 here, so after an exception in get the
        // code is added twice.
        if (entity == null || !entity.success) {
            Logger.v("PingDetectQuery", "the ping is failed,and exit detect this time");
            chain.addCode(10030000);
            return (DetectResult) result;
        }
        // Added whenever ping succeeded, whether or not the latency later passes.
        chain.addCode(204);
        String delay = entity.delay;
        long latency;
        // A successful ping with no parsed delay returns without passing and without a latency
        // code.
        if (delay != null) {
            delay = delay.replace("ms", "").trim();
            // Rounds to the nearest millisecond: "12.6 ms" becomes 12.6, then 13.1, then 13, which
            // passes. "31.2 ms" becomes 31.7, then 31, which is over 30 and adds 10030005.
            latency = (long) (Float.parseFloat(delay) + 0.5F);
            //和最大阈值比较
            if (latency <= MAX_LATENCY) {
                ((DetectResult) result).passed = true;
            } else {
                chain.addCode(10030005);
            }
        }
        return (DetectResult) result;
    }


}
