package com.sylator.http_engine.volley;

import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * Every constructor and getParamString only delegate to RequestParams, so parameter handling and
 * encoding match the parent class.
 */
public class MyRequestParams extends RequestParams {

    private static final long serialVersionUID = -4770252496786422741L;

    public MyRequestParams() {
        super();
    }

    public MyRequestParams(Map<String, String> source) {
        super(source);
    }

    public MyRequestParams(Object... keysAndValues) {
        super(keysAndValues);
    }

    public MyRequestParams(String key, String value) {
        super(key, value);
    }

    /**
     * Returns an HTTP GET ready string, combining all the parameters in an
     * encoded String
     *
     * @return String with all params and values encoded
     */
    @Override
    public String getParamString() {
        return super.getParamString();
    }
}
