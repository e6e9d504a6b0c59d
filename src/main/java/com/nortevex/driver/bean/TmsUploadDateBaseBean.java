/*
 * Holds an upload's content, id and collect time as public fields with no accessors.
 */
package com.nortevex.driver.bean;

import java.io.Serializable;

public class TmsUploadDateBaseBean implements Serializable {

    public String upload_content;

    public int id;

    public String collect_time;

}
