// Stand-in for the Alipay demo's Result: parses a pay() result string of the form
// resultStatus={code};memo={text};result={text}.
package com.alipay.android.msp.demo;

public class Result {
    private final String raw;
    public String resultStatusCode;
    public String memo;
    public String result;

    public Result(String raw) {
        this.raw = raw;
    }

    public void parseResult() {
        for (String part : raw.split(";")) {
            int eq = part.indexOf("={");
            if (eq < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, eq);
            String value = part.substring(eq + 2, part.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatusCode = value;
            } else if (key.equals("memo")) {
                memo = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }
}
