/*
 * Builds HTTP request descriptions and runs them as RxJava observables. A Builder fills a
 * RequestData in place, and build() then finalizes it by resolving the URL, appending the query
 * suffix and removing duplicate form parameters. createObservable then passes the request through
 * HttpTool's pre-processor, runs it on the io scheduler after a network check, and post-processes
 * the response on the main thread. gp() collects selected header, URL-query and form parameters
 * into a sorted array of "name=value" strings. Upload progress is forwarded to whichever
 * subscriber attached last.
 */
package com.calterel.android.netframework;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.control.BaseNetSubcriber;
import com.calterel.android.netframework.interfaces.IReqParam;
import com.calterel.android.netframework.interfaces.callbacks.NetProgressCallBack;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.observers.SafeSubscriber;
import rx.observers.Subscribers;
import rx.schedulers.Schedulers;

/**
 * Instances are mutable and shared: Builder writes straight into the object it wraps, and
 * rebuild() wraps this same object rather than a copy.
 */
public class RequestData {

  public static final String POST = "POST";
  public static final String GET = "GET";
  /**
   * Form parameter names ending with this suffix may repeat, so trimParams keeps every one of them
   * instead of removing duplicates.
   */
  protected static final String ARRAY_SUFFIX = "[]";
  /**
   * 基本请求
   */
  protected static final int DEFAULT_REQ=0;

  /**
   * 上传文件请求
   */
  public static final int UPLOAD_FILE_REQ=4;

  /**
   * 下载文件请求
   */
  protected static final int DOWNLOAD_FILE_REQ=8;

  /**
   * 发送json请求参数
   */
  protected static final int JSON_REQ=16;
  protected String url = "";
  protected List<NameValuePair> requestParams = new ArrayList<>();
  protected List<NameValuePair> headerParams = new ArrayList<>();
  protected List<NameValuePair> customParams = new ArrayList<>();
  protected String requestMethod = GET;
  boolean needYNFormat;
  Object innerData;
  /**
   * Holds one request kind at a time: json() sets JSON_REQ and uploadFile() sets UPLOAD_FILE_REQ,
   * so whichever is called last wins; 0 means a plain request.
   */
  int innerFlag=0;
  protected String pathUrl;
  String uploadFilePath;
  String uploadFileContentType;
  public Object tag;
  /**
   * Set by build(); nothing in this class reads it.
   */
  boolean isBuilded;

  boolean encryptEnable=true;

  /**
   * 请求超时时间
   */
  int connectTimeout=-1;
  /**
   * Assigned a fresh random UUID on each non-rebuild build(), so a rebuilt request keeps its
   * earlier id.
   */
  String uuid;
  protected JSONObject jsonObject;

  protected int flag;

  public static Builder newBuilder(){
    return new Builder(new RequestData(), false);
  }


  /**
   * Pre-processing happens once, when the observable is created; each subscription then runs the
   * request again with that same pre-processed object.
   */
  static <T> Observable<ResponseData<T>> createObservable(final Class<T> clz,final RequestData data){
    RequestData req = null;
    try {
      // If pre-processing throws or returns null, the error is logged and the unprocessed request
      // is used instead.
      req=HttpTool.getBasicFunction().preProcessReq(data);
    } catch (Exception e) {
      HttpTool.getBasicFunction().printErrorInfo(e);
    }
    final RequestData finalReq = req;
    // The caller's subscriber, caught by the lift at the end: the one this source sees is an operator's.
    final Subscriber<?>[] caller = new Subscriber<?>[1];
    return Observable.create(new Observable.OnSubscribe<ResponseData<T>>() {
      @Override
      public void call(Subscriber<? super ResponseData<T>> subscriber) {

       // Pre-processing is allowed to return a different RequestData, so the result is preferred
       // over the input.
       RequestData rq= finalReq!=null?finalReq:data;
        // For uploads, innerData is replaced on each subscription with a callback bound to the
        // caller's subscriber. Progress only reaches subscribers that are BaseNetSubcriber.
        if (rq.getInnerFlag()==UPLOAD_FILE_REQ){  //是上传文件请求
          rq.setInnerData(new NetProgressCallBack() {
            @Override
            public void onProgress(int progress_0_100) {
              if (caller[0] instanceof BaseNetSubcriber){
                ((BaseNetSubcriber) caller[0]).onProgress(progress_0_100);
              }
            }
          });
        }

        // Runs on the io scheduler because of the first subscribeOn; the result is emitted once
        // and the stream then completes.
        subscriber.onNext(HttpTool.execObjRequest(rq, clz));


        subscriber.onCompleted();
      }
    })
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    // doOnSubscribe runs on the thread chosen by the subscribeOn after it, which
                    // is the main thread here. Throwing stops the subscription before the request
                    // is sent.
                    if (!HttpTool.getBasicFunction().hasNetworkCheck()){
                        throw new NetException(NetException.NO_NETWORK,"当前没有网络");
                    }
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
            .map(new Func1<ResponseData<T>, ResponseData<T>>() {
              @Override
              public ResponseData<T> call(ResponseData<T> responseData) {
                ResponseData<T> postRd = null;
                try {
                  // Runs on the main thread because of observeOn; a failing or null post-process
                  // leaves the raw response unchanged.
                  postRd = HttpTool.getBasicFunction().postProcessResp(responseData);
                } catch (Exception e) {
                  HttpTool.getBasicFunction().printErrorInfo(e);
                }

                return postRd!=null?postRd:responseData;//如果后处理返回null，则使用源数据


              }
            })
            .lift(new Observable.Operator<ResponseData<T>, ResponseData<T>>() {
              @Override
              public Subscriber<? super ResponseData<T>> call(Subscriber<? super ResponseData<T>> child) {
                // subscribe() wraps the caller in a SafeSubscriber, so the wrapper is unwrapped to
                // reach a possible BaseNetSubcriber. The wrapped child is then passed through
                // unchanged.
                caller[0] = child instanceof SafeSubscriber ? ((SafeSubscriber<?>) child).getActual() : child;
                return Subscribers.wrap(child);
              }
            });




  }

  static String addQueryUrl(String origin,String newQuery) throws MalformedURLException {

    if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(newQuery)) {
      return origin;
    }

    if (hasQuery(origin)){//已经有问号了
      if (origin.endsWith("&")){
        return origin+newQuery;

      }else {
        return origin+"&"+newQuery;
      }

    }else {
      if (origin.endsWith("?")){
        return origin+newQuery;
      }else {
        return origin+"?"+newQuery;
      }
    }

  }

  /**
   * Parses with java.net.URL, so a URL with no protocol throws MalformedURLException. A bare or
   * whitespace-only query counts as no query.
   */
  protected static boolean hasQuery(String url) throws MalformedURLException {

    URL parsedUrl = new URL(url);
    String query=parsedUrl.getQuery();
    return query!=null && !TextUtils.isEmpty(query.trim());

  }

  public String getReqUuid() {
    return uuid;
  }

  public String getUploadFilePath() {
    return uploadFilePath;
  }

  public String getUploadFileContentType() {
    return uploadFileContentType;
  }

  public boolean isNeedYNFormat() {
    return needYNFormat;
  }

  public boolean isEncryptEnable() {
    return encryptEnable;
  }

  /**
   * Returns a builder in rebuild mode: build() then keeps the uuid and does not append the URL
   * suffix again.
   */
  public Builder rebuild(){
    return new Builder(this,true);
  }
  public String getUrl() {
    return url;
  }

  @Deprecated
  public void setUrl(String url) {
    this.url = url;
  }

  public int getFlag() {
    return flag;
  }

  RequestData() {
  }

  public List<NameValuePair> getRequestParams() {
    return requestParams;
  }

  @Deprecated
  public void setRequestParams(List<NameValuePair> requestParams) {
    this.requestParams = requestParams;
  }

  public List<NameValuePair> getHeaders() {
    return headerParams;
  }

  public List<NameValuePair> getCustomParams(){
    return customParams;
  }

  @Deprecated
  public void setHeaderParams(List<NameValuePair> headerParams) {
    this.headerParams = headerParams;
  }

  /**
   * 建议采用builder模式添加参数
   */
  @Deprecated
  public RequestData addParams(String key, Serializable value){
    if (value==null){
      return this;
    }
    if (requestParams==null){
      requestParams=new ArrayList<>();
    }

    // Replaces an existing parameter of the same name instead of adding a second one, unlike
    // Builder.params.
    NameValuePair nvp=containsParamKey(key);

    if (nvp!=null){
      requestParams.remove(nvp);
    }
    requestParams.add(new BasicNameValuePair(key,value.toString()));
    return this;
  }

  @Deprecated
  public RequestData addHeader(String key, Serializable value){
    if (value==null){
      return this;
    }
    if (headerParams==null){
      headerParams=new ArrayList<>();
    }
    NameValuePair nvp=findParam(headerParams,key);

    if (nvp!=null){
      headerParams.remove(nvp);
    }
    headerParams.add(new BasicNameValuePair(key,value.toString()));
    return this;
  }


  /**
   * Custom params are stored alongside the request and are not added to requestParams; the same
   * name replaces the old entry, and a null value is ignored.
   */
  public RequestData addCustomParam(String key, Serializable value) {

    if (value==null){
      return this;
    }
    if (customParams==null){
      customParams=new ArrayList<>();
    }
    NameValuePair nvp=findParam(customParams,key);

    if (nvp!=null){
      customParams.remove(nvp);
    }
    customParams.add(new BasicNameValuePair(key, value.toString()));
    return this;
  }

  public void removeCustomParam(String key) {
    NameValuePair nvp = findParam(customParams,key);
    if (customParams==null){
      customParams=new ArrayList<>();
    }
    if (nvp!=null) {
      customParams.remove(nvp);
    }
  }

  public void removeParam(String key) {
    NameValuePair nvp = containsParamKey(key);
    if (requestParams==null){
      requestParams=new ArrayList<>();
    }
    if (nvp!=null) {
      requestParams.remove(nvp);
    }
  }

  /**
   * Returns only the first match; an empty key or empty list yields null.
   */
  public  NameValuePair containsParamKey(String key){

    if (TextUtils.isEmpty(key)){
      return null;
    }
    if (requestParams==null||requestParams.size()==0){
      return null;
    }
    for (NameValuePair nvp:requestParams){
      if (key.equals(nvp.getName())){
        return nvp;
      }
    }
    return null;
  }

  /**
   * Linear search by exact, case-sensitive name; null for an empty key or null list.
   */
  private static NameValuePair findParam(List<NameValuePair> params, String key){
    if (TextUtils.isEmpty(key)||params==null){
      return null;
    }
    for (NameValuePair nvp:params){
      if (key.equals(nvp.getName())){
        return nvp;
      }
    }
    return null;
  }

  /**
   * Returns the value of the first pair with this name, or null when none matches.
   */
  public  String getCustomParamValue(String key){
    if (TextUtils.isEmpty(key)){
      return null;
    }
    if (customParams==null||customParams.size()==0){
      return null;
    }
    for (NameValuePair nvp:customParams){
      if (key.equals(nvp.getName())){
        return nvp.getValue();
      }
    }
    return null;
  }

  public String getRequestMethod() {
    return requestMethod;
  }

  @Deprecated
  public void setRequestMethod(String requestMethod) {
    this.requestMethod = requestMethod;
  }

  public int getConnectTimeout() {
    return connectTimeout;
  }

  /**
   * For upload requests createObservable overwrites this with a NetProgressCallBack on every
   * subscription.
   */
  public void setInnerData(Object data){
    this.innerData=data;
  }

  public int getInnerFlag() {
    return innerFlag;
  }

  /**
   * Unlike Builder.buildObservable, this does not call build(), so the URL suffix and duplicate
   * removal are applied only if build() already ran.
   */
  public <T> Observable<ResponseData<T>> toObservable(Class<T> clz){
    return createObservable(clz,this);
  }

  /**
   * Each setter mutates the wrapped RequestData directly and returns this builder for chaining.
   */
  public static class Builder{

    private RequestData req;
    private boolean rebuild;

    private Builder(){}

    /**
     * When rebuild is true, rq is an already built request that will be finalized again in place.
     */
    Builder(RequestData rq, boolean rebuild){
      this.req=rq;
      this.rebuild=rebuild;
    }

    public static Builder newBuilder(){
      return new Builder(new RequestData(),false);
    }

    public Builder url(String url) {
      req.url = url;
      return this;
    }

    /**
     * 指定json请求参数
     * @param jsonStr 为null时忽略
     */
    public Builder json(JSONObject jsonStr){
      if (jsonStr!=null) {
        req.jsonObject=jsonStr;
        // Replaces any earlier upload flag; a null argument leaves both the body and the flag as
        // they were.
        req.innerFlag=JSON_REQ;
      }
      return this;
    }

    /**
     * Parses the text into a JSONObject; an empty string is ignored, and malformed JSON throws
     * from fastjson.
     */
    public Builder json(String jsonStr){
      if (!TextUtils.isEmpty(jsonStr)){
         json(JSON.parseObject(jsonStr));
      }
      return this;
    }

    /**
     * Serializes the object with fastjson and parses it back, so only what fastjson writes ends up
     * in the body.
     */
    public Builder json(Object obj){
      if (obj!=null){
        json(JSON.toJSONString(obj));
      }
      return this;
    }

    public Builder tag(Object tag){
      req.tag=tag;
      return  this;
    }

    public Builder flag(int flag) {
      req.flag = flag;

      return this;
    }

    /**
     * 指定路由
     */
    public Builder pathUrl(String pathUrl) {
      // Trimmed here; baseBuild joins it onto the server URL only when no full url was set.
      if (pathUrl!=null) {
        req.pathUrl = pathUrl.trim();
      }
      return this;
    }

    /**
     * 指定请求超时时间
     */
    public Builder connectTimeout(int millis){
      req.connectTimeout=millis;
      return this;
    }

    public Builder method(String requestMethod){
      // Only GET or POST, matched case-insensitively, is accepted and stored as given; any other
      // value is silently ignored, leaving the previous method.
      if (POST.equalsIgnoreCase(requestMethod)||GET.equalsIgnoreCase(requestMethod)){
        req.requestMethod = requestMethod;
      }
      return this;
    }

    /**
     * Appends without removing an earlier header of the same name, so repeated names are all kept;
     * null keys or values are dropped.
     */
    public Builder header(String key, Serializable value){
      if (value==null||key==null){
        return this;
      }
      if (req.headerParams==null){
        req.headerParams=new ArrayList<>();
      }
      req.headerParams.add(new BasicNameValuePair(key,value.toString()));
      return this;
    }

    /**
     * Trims both key and value, so " a " and " 1 " become "a" and "1". Duplicates are left for
     * trimParams to resolve at build time.
     */
    public Builder params(String key, Serializable value){
      if (value==null||key==null){
        return this;
      }
      if (req.requestParams==null){
                req.requestParams=new ArrayList<>();
            }
      req.requestParams.add(new BasicNameValuePair(key.trim(), value.toString().trim()));
      return this;
    }

    /**
     * Adds the pairs as they are, with no trimming or removal of duplicates at this point.
     */
    public Builder paramsList(ArrayList<NameValuePair> nvpList){
      if (nvpList==null){
        return this;
      }

      if (req.requestParams==null){
        req.requestParams=new ArrayList<>();
      }
      req.requestParams.addAll(nvpList);
      return this;

    }

    /**
     * 添加Map表单里面的参数
     */
    public Builder paramsMap(Map<String,Object> paramsMap){
      if (paramsMap==null){
        return this;
      }
      if (req.requestParams==null){
              req.requestParams=new ArrayList<>();
          }
      Set<Map.Entry<String, Object>> entrys=paramsMap.entrySet();
      Iterator<Map.Entry<String,Object>> i=entrys.iterator();
      while (i.hasNext()){
        Map.Entry<String,Object> entry=i.next();
        String key=entry.getKey();
        Object vl=entry.getValue();
        // Entries with a null key or null value are skipped. Array values are expanded into key[]
        // entries, and other values are added with their string form trimmed and the key left as
        // is.
        if (key==null||vl==null||addIfArray(key,vl)){
          continue;
        }
        req.requestParams.add(new BasicNameValuePair(key,vl.toString().trim()));

      }
      return this;
    }

    /**
     * Array.get boxes primitive elements, so an int[] works; each element must still cast to
     * Serializable. A null element is later skipped by paramsArray.
     */
    private boolean addIfArray(String key, Object vl) {
      if (vl.getClass().isArray()){
        Serializable[] values = new Serializable[Array.getLength(vl)];
        for (int k = 0; k < values.length; k++) {
          values[k] = (Serializable) Array.get(vl, k);
        }
        paramsArray(key, values);
        return true;

      }else {
        return false;
      }
    }

    /**
     * Uses reflection over fields declared on the object's own class only, not inherited ones.
     * Each field becomes a name=toString() pair.
     */
    public Builder paramsObj(IReqParam obj){
      if (obj == null) {
        return this;
      }

      ArrayList<NameValuePair> nvpList = new ArrayList<>();
      Field[] subFields = obj.getClass().getDeclaredFields();
      for (Field f : subFields) {
        if (f != null) {
          f.setAccessible(true);
          // setAccessible is called before this check, so private fields are read too; transient
          // and static fields are skipped.
          if (Modifier.isTransient(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) {//如果是transient修饰，就忽略该成员
            continue;
          }
          Object value;
          try {
            value = f.get(obj);
            // A null value, or one equal to the object's exclude value for that runtime type, is
            // not sent. For example, if the exclude value for Integer is 0, a field holding 0 is
            // omitted.
            if (value != null && !value.equals(obj.getExcludeValue(value.getClass()))) {
              nvpList.add(new BasicNameValuePair(f.getName(), value.toString()));
            }
          } catch (IllegalAccessException e) {
            HttpTool.getBasicFunction().printErrorInfo(e);
          }


        }
      }
      paramsList(nvpList);
      return this;
    }

    /**
     * Each non-null value becomes a separate key[] pair. For example, ("id", 1, 2) adds "id[]=1"
     * and "id[]=2". An empty array adds nothing.
     */
    public Builder paramsArray(String key,Serializable... values){
      if (values==null||key==null){
        return this;
      }
      key+=ARRAY_SUFFIX;
      if (values.length<1){
        return this;
      }
      for (Serializable value:values){
        if (value==null) {
          continue;
        }
        params(key,value.toString());
      }
      return this;
    }

    public Builder paramsArray(String key,ArrayList<Serializable> values){
      if (values==null||key==null){
        return this;
      }

      paramsArray(key, values.toArray(new Serializable[values.size()]));
      return this;
    }

    /**
     *
     * @param filePath 文件路径
     * @param contentType 文件mimeType
     * @param noneYNFormat 是否需要yn格式化
     */
    public Builder uploadFile(String filePath, String contentType,boolean noneYNFormat){
      // Also sets innerFlag to UPLOAD_FILE_REQ, replacing a JSON flag set earlier; noneYNFormat is
      // stored in needYNFormat as given.
      req.uploadFileContentType=contentType;
      req.uploadFilePath=filePath;
      req.innerFlag=UPLOAD_FILE_REQ;
      req.needYNFormat=noneYNFormat;
      return this;
    }


    public Builder setEncryptEnable(boolean encryptEnable){

      req.encryptEnable=encryptEnable;
      return this;
    }

    /**
     * A first build assigns a new uuid and appends the URL suffix. A rebuild does neither, so the
     * suffix is not added twice.
     */
    public RequestData build(){

      if (rebuild){
        return build(false);
      }else {
        req.uuid= UUID.randomUUID().toString();
        return build(true);
      }

    }
    public RequestData build(boolean addSuffix){

      baseBuild(addSuffix);

      req.isBuilded=true;
      if (req.innerFlag==JSON_REQ){
        if (req.jsonObject==null){
          return req;
        }
        // When the framework enables encryption for this request, the top-level String values of
        // the JSON body are copied into requestParams, with values trimmed. Values of any other
        // type are skipped. Duplicate removal does not run on this path.
        if (HttpTool.getBasicFunction().isEncryptEnable(req)){//需要加密传输
          if (req.requestParams==null){
            req.requestParams=new ArrayList<>();
          }
          for (Map.Entry<String,Object> entry:req.jsonObject.entrySet()){
            Object vl=entry.getValue();

            if (vl!=null&&vl instanceof String){
              req.requestParams.add(new BasicNameValuePair(entry.getKey(),vl.toString().trim()));
            }
          }
        }
        return req;
      }


      // With no form params there is nothing to remove, so the request is returned as it is.
      if (req.requestParams==null||req.requestParams.size()==0){
                return req;
             }
      return trimParams();


    }

    /**
     * 构造请求并返回执行该请求的Observable
     */
    public <T> Observable<ResponseData<T>> buildObservable(Class<T> clz){
      return createObservable(clz,build());
    }

    /**
     * Removes duplicate non-array names, and the last value wins. For example, [a=1, b[]=x, a=2]
     * becomes [b[]=x, a=2]. Array pairs come first, and the rest follow in HashMap order, not in
     * the order they were added.
     */
    private RequestData trimParams() {
      Map<String,String> paramsMap=new HashMap<>();
      ArrayList<NameValuePair> arrayList=new ArrayList<>();
      int arrayParamCount=0;
      for (NameValuePair nvp:req.requestParams){
        if (nvp.getName().endsWith(ARRAY_SUFFIX)){
          arrayList.add(nvp);
          arrayParamCount++;
        }else {
          paramsMap.put(nvp.getName(), nvp.getValue());
        }
      }
      // The list is left untouched when there are no non-array params, or when the distinct name
      // count equals the non-array count, meaning no name repeats.
      if (paramsMap.size()==0||paramsMap.size()==req.requestParams.size()-arrayParamCount){//没有重复的参数
        return req;
      }

      Set<Map.Entry<String,String>> entrys=paramsMap.entrySet();
      Iterator<Map.Entry<String,String>> i=entrys.iterator();
      while (i.hasNext()){
        Map.Entry<String,String> entry=i.next();
        String key=entry.getKey().trim();
        arrayList.add(new BasicNameValuePair(key, entry.getValue().trim()));

      }
      req.requestParams=arrayList;
      return req;

    }


    /**
     * Clearing pathUrl after joining it keeps a later rebuild from joining it onto the URL a
     * second time.
     */
    private void baseBuild(boolean addSuffix) {
      if (req.pathUrl!=null&& TextUtils.isEmpty(req.url)){
        req.url=HttpTool.getBasicFunction().getServerUrl(req)+req.pathUrl;
        req.pathUrl=null;
      }
     if (addSuffix) {  //添加url后缀

       try {
         // Any MalformedURLException from parsing the URL becomes an unchecked RuntimeException,
         // so build() fails immediately.
         req.url= addQueryUrl(req.url, HttpTool.getBasicFunction().getUrlSuffix(req));
       } catch (MalformedURLException e) {
         throw new RuntimeException("url不合法",e);
       }
     }
    }
  }



  /**
   * Returns a sorted array of "name=value" strings from headers, URL query and form params. An
   * empty or null key list from the framework means every param is included. Identical entries
   * appear once because a HashSet collects them.
   */
  public String[] gp(){
    HashSet<String> set=new HashSet<>();

    ArrayList<String> keys= HttpTool.getBasicFunction().getEncryptKey(this);
    boolean encrptAll=false;
    int mosaic= HttpTool.getBasicFunction().getMosaic(this);
    if (keys ==null|| keys.size()==0){
      //默认全部加密
      encrptAll=true;
    }

    // Headers are included only when getMosaic returns 1, and then all of them regardless of the
    // key list.
    if (mosaic==1){
      //首先把头部参数加入
      addParams(set,null,true,headerParams);
    }

    //再加入url中的参数
    try {
     // A URL that cannot be parsed is logged here and its query is skipped, while form params are
     // still collected.
     addGetParams(set,keys,encrptAll);
    } catch (Exception e) {
      HttpTool.getBasicFunction().printErrorInfo(e);
    }

    if (requestParams !=null&& requestParams.size()>0){
      addParams(set,keys,encrptAll, requestParams);
    }
    String [] params=new String[set.size()];
    ArrayList<String> arr=new ArrayList<>();
    arr.addAll(set);
    // Natural String order, so "a=2" sorts before "b=1" and uppercase sorts before lowercase.
    Collections.sort(arr);
    arr.toArray(params);
    return params;

  }

  /**
   * When encrptAll is false, only names present in keys are kept.
   */
  private void addParams(HashSet<String> set, ArrayList<String> keys, boolean encrptAll, List<NameValuePair> params) {
    Iterator<NameValuePair> iterator=params.iterator();
    while (iterator.hasNext()){
      NameValuePair nvp=iterator.next();
      if (!encrptAll) {
        if (keys == null || !keys.contains(nvp.getName())) {
          //key 不在有效列表中
          continue;
        }
      }
      String value=nvp.getValue();

      // Names containing both '[' and ']', such as "id[]", are never included. This check applies
      // to form params and headers but not to URL query params.
      if (containsJObjOrJArray(nvp)){

        continue;
      }

      // A null or whitespace-only value is written as "", giving "k=".
      if (TextUtils.isEmpty(value)||TextUtils.isEmpty(value.trim())){
        value="";
      }

      set.add((nvp.getName().trim()+"="+value).trim());
    }


  }


  /**
   * Each query pair is URL-decoded before it is matched and stored. For example, "a%20b=c" is
   * stored as "a b=c".
   */
  private void addGetParams(HashSet<String> set, ArrayList<String> keys, boolean encrptAll) throws MalformedURLException {
    URL parsedUrl = new URL(url);
    String query=parsedUrl.getQuery();

    if (query==null||TextUtils.isEmpty(query.trim())){
      return;
    }
    for (String s:query.split("&")){
      String key="";
      try{
        // The key is the decoded text before the first '=', trimmed, and is used only for
        // filtering; the whole decoded pair is what gets stored.
        key=safeDecoded(s.split("=")[0]).trim();
      }catch (Exception e){
        continue;
      }
      if (!encrptAll && !keys.contains(key)){
        continue;
      }
      set.add(safeDecoded(s).trim());
    }

  }

  /**
   * True when the name contains both '[' and ']' anywhere, such as "id[]" or "a[b]".
   */
  private boolean containsJObjOrJArray(NameValuePair nvp) {
    if (nvp==null){
      return false;
    }
    String name=nvp.getName();
    if (name==null){
      return  false;
    }
    if (name.contains("[")&&name.contains("]")){
      return true;
    }
    return false;
  }

  /**
   * Decodes as UTF-8; on any decoding failure, such as a malformed percent escape, the input is
   * returned unchanged.
   */
  private String safeDecoded(String s) {
    try {
      return URLDecoder.decode(s,"UTF-8");
    } catch (Exception e) {
      return s;
    }
  }

}
