/*
 * A Hadoop MapReduce job, using the older mapred API, that groups input lines by the text before
 * their first tab and outputs the average of the first two numbers of each group's values. The
 * mapper keeps the key and cuts the value down to its first two whitespace-separated tokens. The
 * reducer parses those tokens as longitude and latitude, averages them and formats each to five
 * decimals. run wires these classes to input path args[0] and output path args[1], and main starts
 * it through ToolRunner.
 */
package test;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.conf.Configured;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.Text;
import org.apache.hadoop.mapred.FileInputFormat;
import org.apache.hadoop.mapred.FileOutputFormat;
import org.apache.hadoop.mapred.JobClient;
import org.apache.hadoop.mapred.JobConf;
import org.apache.hadoop.mapred.KeyValueTextInputFormat;
import org.apache.hadoop.mapred.MapReduceBase;
import org.apache.hadoop.mapred.Mapper;
import org.apache.hadoop.mapred.OutputCollector;
import org.apache.hadoop.mapred.Reducer;
import org.apache.hadoop.mapred.Reporter;
import org.apache.hadoop.mapred.TextOutputFormat;
import org.apache.hadoop.util.Tool;
import org.apache.hadoop.util.ToolRunner;

public class CommercialGroup extends Configured implements Tool
{
public static class Get
{
	private String S;
	private String result;
	Get(String str)
	{
		S=str;
	}
	/**
	 * Joins the first two tokens with a tab, so "116.3 39.9 7" gives "116.3\t39.9"; fewer than two
	 * tokens throws NoSuchElementException.
	 */
	public String returnlocation()//使得FOV和location 一一对应，获取LOCATION值
	{
		StringTokenizer st=new StringTokenizer(S);
		result=st.nextToken()+'\t'+st.nextToken();
		return    result;
	}
	
	public String returnid()
	{
		StringTokenizer st=new StringTokenizer(S);//返回FOV的ID值
		st.nextToken();
		st.nextToken();
		result=st.nextToken();
		return     result;
	}
	
}

public static class Getdata
{
	private String S;
	private String longti,latti;
	Getdata(String str)
	{
		S=str;
	}
	/**
	 * Re-parses S on every call, so longitude() and latitude() each tokenize the string on their
	 * own; S needs at least two numeric tokens.
	 */
	public void tokenize()
	{
		StringTokenizer st=new StringTokenizer(S);
		longti=st.nextToken();
		latti=st.nextToken();
	}
	
	public double longitude()//获得经度
	{
		this.tokenize();
		return       Double.parseDouble(longti);
	}
	
	public double latitude()//获得纬度
	{
		this.tokenize();
		return       Double.parseDouble(latti);
	}
	
}


public static class Mapclass extends MapReduceBase implements 
Mapper<Text,Text,Text,Text>
{
	private Text Area=new Text();
	private Text Location=new Text();
	public void map(Text key,Text value,
			OutputCollector<Text,Text> output,
			Reporter reporter) throws IOException
	{
		Area.set(key);//存入key中的 FOV_ID值
		String line = value.toString(); //将value值转换成String，value存储摄像采集信息 
		Get get=new Get(line);//用Get类的S接受value中的line行值 
		// Any third or later token is dropped here, so the reducer sees only coordinate pairs.
		Location.set(get.returnlocation()); //Location为经纬度  
		output.collect(Area,Location);
		
	}
}


public static class Reduceclass extends MapReduceBase implements Reducer<Text,Text,Text,Text>
{
	private Text center=new Text();//返回每组重心
	public void reduce(Text key,Iterator<Text> values,OutputCollector<Text,Text> output,Reporter reporter)throws IOException
	{
				double sumLongitude = 0;
				double sumLatitude = 0;
				int count=0;
				String centerLongitude=null;//经度
				String centerLatitude=null;//纬度
				while(values.hasNext())
				{
					String value=values.next().toString();
					Getdata getdata=new Getdata(value);
					count++;
					sumLongitude +=getdata.longitude();
					sumLatitude +=getdata.latitude();
					// The mean is recomputed on each pass, and only the last pass is kept; values
					// "1 2" and "3 5" give sums 4 and 7 over count 2, so "2.00000" and "3.50000".
					centerLongitude=new DecimalFormat("#0.00000").format(sumLongitude/count);
					centerLatitude=new DecimalFormat("#0.00000").format(sumLatitude/count);
				}
					// Each output line is the key, a tab, the mean longitude, a tab and the mean
					// latitude.
					center.set(centerLongitude+'\t'+centerLatitude);
					output.collect(key,center);
				}
	}
public int run(String[] args) throws Exception
{
		JobConf conf=new JobConf(getConf(),CommercialGroup.class);
		conf.setJobName("commercialgroup");
		
		conf.setOutputKeyClass(Text.class);
		conf.setOutputValueClass(Text.class);
		conf.setMapOutputKeyClass(Text.class);
		conf.setMapOutputValueClass(Text.class);
		
		conf.setMapperClass(Mapclass.class);
		conf.setReducerClass(Reduceclass.class);
		
		// Splits each line at its first tab; a line with no tab becomes a key with an empty value,
		// and the mapper then throws on it.
		conf.setInputFormat(KeyValueTextInputFormat.class);            //读取并解析数据
		conf.setOutputFormat(TextOutputFormat.class);
		
		FileInputFormat.setInputPaths(conf, new Path(args[0]));
		FileOutputFormat.setOutputPath(conf, new Path(args[1]));
		
		// Blocks until the job ends and throws IOException if it fails, so 0 is returned only
		// after a successful run.
		JobClient.runJob(conf);
		return 0;
}
public static void main(String[]args)throws Exception
{
		// ToolRunner moves generic Hadoop options into the configuration, and run receives only
		// the remaining arguments.
		int res=ToolRunner.run(new Configuration(), new CommercialGroup(), args);
		System.exit(res);
}







}
