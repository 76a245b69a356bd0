package com.brabelor.framework.api.util;

import com.brabelor.framework.api.exception.YssException;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.stream.StreamSource;

/**
 * Stand-in for the platform's JAXB helper: reads XML text into an object of a given class and
 * writes an object as XML text, with the JAXB runtime.
 */
public class JAXBProcessor {

    private static final Map<Class<?>, JAXBContext> CONTEXTS = new ConcurrentHashMap<Class<?>, JAXBContext>();

    /** 按 prototype 的类解析报文，返回该类的新实例 */
    public Object unMarshal(Object prototype, String xml) throws YssException {
        Class<?> cls = prototype.getClass();
        try {
            return context(cls).createUnmarshaller().unmarshal(new StreamSource(new StringReader(xml)), cls).getValue();
        } catch (JAXBException e) {
            throw new YssException("解析报文失败：" + e, e);
        }
    }

    public static String marshalWithReturnString(Class<?> cls, Object obj, String encoding) throws YssException {
        try {
            Marshaller m = context(cls).createMarshaller();
            m.setProperty(Marshaller.JAXB_ENCODING, encoding);
            StringWriter out = new StringWriter();
            m.marshal(obj, out);
            return out.toString();
        } catch (JAXBException e) {
            throw new YssException("生成报文失败：" + e, e);
        }
    }

    private static JAXBContext context(Class<?> cls) throws JAXBException {
        JAXBContext ctx = CONTEXTS.get(cls);
        if (ctx == null) {
            ctx = JAXBContext.newInstance(cls);
            CONTEXTS.put(cls, ctx);
        }
        return ctx;
    }
}
