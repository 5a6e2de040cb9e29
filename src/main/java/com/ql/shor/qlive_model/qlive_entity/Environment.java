/*
 * Holds weather readings as strings and turns them into one comma-joined display line. getEnvStr
 * appends weather, temperature, wind, pressure and humidity in that order, skipping empty ones,
 * and uses getWeather to swap the weather code for a Chinese label.
 */
package com.ql.shor.qlive_model.qlive_entity;

import android.text.TextUtils;

import java.io.Serializable;

public class Environment implements Serializable {
  private String humidity;// 湿度
  private String pressure;// 气压
  private String temperature;// 温度
  private String weather; //天气
  private String wind; // 风力


  /**
   * Each non-empty value except humidity is followed by a comma, so weather "5", temperature "20"
   * and all others empty give "晴,20,"; all empty gives "".
   */
  public String getEnvStr() {
    StringBuilder stringBuilder = new StringBuilder();
    // This emptiness check also means getWeather is reached here only with a non-null code.
    if (!TextUtils.isEmpty(weather)) {
      stringBuilder.append(getWeather()).append(",");
    }

    if (!TextUtils.isEmpty(temperature)) {
      stringBuilder.append(temperature).append(",");
    }

    if (!TextUtils.isEmpty(wind)) {
      stringBuilder.append(wind).append(",");
    }

    if (!TextUtils.isEmpty(pressure)) {
      stringBuilder.append(pressure).append(",");
    }


    if (!TextUtils.isEmpty(humidity)) {
      stringBuilder.append(humidity);
    }

    return stringBuilder.toString();
  }

  public String getHumidity() {
    return humidity;
  }

  public String getPressure() {
    return pressure;
  }

  public String getTemperature() {
    return temperature;
  }

  /**
   * Maps the codes "1" to "13" to fixed labels; any other code falls past the switch, so "14"
   * gives "未知天气14".
   */
  public String getWeather() {

    switch (weather) {

      case "5":
        return "晴";


      case "7":
        return "阴";

      case "9":
        return "阴有雨";


      case "4":
        return "雪";


      case "8":
        return "薄雾";

      case "6":
        return "阴有雨/局部有雷暴";


      case "2":
        return "多云";

      case "10":
        return "多云有雨";


      case "3":
        return "局部有云/雨";


      case "1":
        return "局部有云";


      case "12":
        return "局部有云/雨和雷暴";


      case "11":
        return "多云有雨/局部有雷暴";


      case "13":
        return "雾";


    }
    return "未知天气" + this.weather;

  }

  public String getWind() {
    return wind;
  }

  public void setHumidity(String humidity) {
    this.humidity = humidity;
  }

  public void setPressure(String pressure) {
    this.pressure = pressure;
  }

  public void setTemperature(String temperature) {
    this.temperature = temperature;
  }

  public void setWeather(String weather) {
    this.weather = weather;
  }

  public void setWind(String wind) {
    this.wind = wind;
  }
}
